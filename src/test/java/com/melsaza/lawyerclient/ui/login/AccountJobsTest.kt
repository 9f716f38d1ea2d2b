/*
 * Checks password recovery and feedback sending through the app's view models and LoginRepository
 * under Robolectric, reusing await and key from LoginJobTest. LiveData results are read by polling
 * the main looper, and LoginRepository is called directly with runBlocking to check which password
 * the server now accepts.
 */
package com.melsaza.lawyerclient.ui.login

import com.melsaza.http.api.ApiException
import com.melsaza.lawyerclient.AppSession
import com.melsaza.lawyerclient.ui.feedback.viewmodel.FeedbackViewModel
import com.melsaza.lawyerclient.ui.findpassword.viewmodel.FindPswViewModel
import com.melsaza.lawyerclient.ui.login.LoginJobTest.Companion.await
import com.melsaza.lawyerclient.ui.login.viewmodel.LoginViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Forgot password and feedback, through the app's view models and repositories, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private val phone = "13800000002"

    /**
     * Runs before each test, so each test begins from AppSession.freshServer.
     */
    @Before
    fun freshServer() = AppSession.freshServer()

    @Test
    fun aForgottenPasswordIsReplacedAndOnlyTheNewOneLogsIn() {
        val vm = FindPswViewModel()
        vm.findBackPassWord(phone, "new-secret")
        assertEquals(true, await(vm.findPsw))
        // The new password must log in, and the returned user must carry the same phone.
        assertEquals(phone, runBlocking { LoginRepository().submitAppLawerLogin(phone, "new-secret") }.phone)
        // fail throws an AssertionError, which is not an ApiException, so a login that wrongly
        // succeeds escapes the catch and fails the test.
        try {
            runBlocking { LoginRepository().submitAppLawerLogin(phone, "wrong") }
            fail("an old or wrong password logged in")
        } catch (e: ApiException) {
            // A refused login surfaces as an ApiException with code 0.
            assertEquals(0, e.code)
        }
    }

    @Test
    fun aLoggedInLawyerSendsFeedback() {
        val login = LoginViewModel()
        // The code request sends the same key that the login screen computes; for "13800000002"
        // that is 4*1 + 31*0 + 27*0 = 4.
        login.getVerifyCode(phone, LoginJobTest.key(phone))
        // If no code arrives within await's timeout, the !! throws and the test fails before the
        // login is attempted.
        login.submitAppLawyerLoginMsg(phone, await(login.verifyCode)!!, "x", "device-2", "15")
        assertEquals(true, await(login.loginResult))
        val vm = FeedbackViewModel()
        // Sent only after loginResult is true, so the feedback request goes out from a logged-in
        // session.
        vm.addZProposal("The hall list should show the city")
        assertEquals(true, await(vm.feedbackStates))
    }
}
