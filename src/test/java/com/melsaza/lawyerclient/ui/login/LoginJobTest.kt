/*
 * Checks SMS-code login through LoginViewModel and the stub server. The shared helpers live in the
 * companion and are reused by other test classes: key rebuilds the code-request key from the
 * phone, and await polls a LiveData. Each test requests a code, reads it from verifyCode, and
 * submits it with a role. The session is then judged by isLogin and UserInfoStore.
 */
package com.melsaza.lawyerclient.ui.login

import android.os.Looper
import androidx.lifecycle.LiveData
import com.melsaza.basecomponent.store.ProfessorInfo
import com.melsaza.basecomponent.store.UserInfoStore
import com.melsaza.basecomponent.store.isLogin
import com.melsaza.lawyerclient.ui.login.viewmodel.LoginViewModel
import com.melsaza.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import com.melsaza.lawyerclient.AppSession
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Logging in by phone and SMS code, through the app's LoginViewModel and LoginRepository, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StubServer.start()

        /** The key that LoginJavaActivity sends with a code request. */
        fun key(phone: String) = 4 * (phone[0] - '0') + 31 * (phone[3] - '0') + 27 * (phone[6] - '0')

        /**
         * Main-looper work only runs when the shadow looper is idled. The loop does that every 10
         * ms for at most 15 s, until done accepts the value. After a timeout it still returns the
         * current value, which may be null or one that done rejected.
         */
        fun <T> await(live: LiveData<T>, done: (T?) -> Boolean = { it != null }): T? {
            val end = System.currentTimeMillis() + 15000
            while (System.currentTimeMillis() < end && !done(live.value)) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            return live.value
        }
    }

    /**
     * The phone is a stub-server account; key(phone) gives 4.
     */
    private val phone = "13800000001"

    /**
     * Runs after each test, so a login made in one test does not carry into the next.
     */
    @After
    fun endTheProcess() = AppSession.endTheProcess()

    @Test
    fun aLawyerLogsInWithTheCodeTheServerIssued() {
        val vm = LoginViewModel()
        vm.getVerifyCode(phone, key(phone))
        val code = await(vm.verifyCode)
        assertNotNull(code)
        vm.submitAppLawyerLoginMsg(phone, code!!, "x", "device-1", "15")
        assertEquals(true, await(vm.loginResult))
        // isLogin and the stored ProfessorInfo show that loginResult did more than report success:
        // the session and user were also saved.
        assertTrue(isLogin())
        val user = UserInfoStore.getUserInfo(ProfessorInfo::class.java) as ProfessorInfo
        assertEquals(phone, user.phone)
    }

    @Test
    fun aWrongCodeOrAnotherRoleIsRefusedWithTheServersMessage() {
        val vm = LoginViewModel()
        vm.getVerifyCode(phone, key(phone))
        val code = await(vm.verifyCode)!!
        // There are two refusals: a made-up code with role "x", then the real code with role "a".
        // The same issued code is reused for the second attempt.
        for ((input, role) in listOf("000000" to "x", code to "a")) {
            // The toast is cleared so that await waits for this attempt's message and does not
            // return the previous one at once.
            vm.toastString.value = null
            vm.submitAppLawyerLoginMsg(phone, input, role, "device-1", "15")
            assertNotNull(await(vm.toastString))
        }
        // Neither refused attempt may leave a session behind.
        assertFalse(isLogin())
    }
}
