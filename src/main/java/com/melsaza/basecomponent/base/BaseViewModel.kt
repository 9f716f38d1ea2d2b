/*
 * Supplies a base ViewModel whose launch helper runs suspend blocks in viewModelScope with an
 * optional login check, a loading-dialog flag, a cancellation callback and error handling. Its
 * onError logs API and parse errors and shows a toast for network failures. Upload and list
 * helpers call the shared UploadImgRes through launch and publish results into the public LiveData
 * fields, with upload failures reported through errorUpload. It also keeps a ClaimSpaceBean that
 * callers replace with setAdminUser and read with getClaimSpace.
 */
package com.melsaza.basecomponent.base

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import com.melsaza.basecomponent.LibraryComponent
import com.melsaza.basecomponent.R
import com.melsaza.basecomponent.bean.ClaimSpaceBean
import com.melsaza.basecomponent.bean.ImgDataBean
import com.melsaza.basecomponent.bean.XzfyListBean
import com.melsaza.basecomponent.bean.XzjgListBean
import com.melsaza.basecomponent.ext.showToast
import com.melsaza.basecomponent.store.checkLogin as askLogin
import com.melsaza.basecomponent.store.isLogin
import com.melsaza.basecomponent.util.XLog
import com.melsaza.http.api.ApiException
import java.io.File
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import retrofit2.HttpException

open class BaseViewModel : ViewModel() {

    val loginStatusInvalid = MutableLiveData<Boolean>()
    val imageUpload = MutableLiveData<ImgDataBean>()
    val imagesUpload = MutableLiveData<ImgDataBean>()
    val imagesUpload2 = MutableLiveData<List<ImgDataBean>>()
    val errorUpload = MutableLiveData<Boolean>()
    val xzjgData = MutableLiveData<List<XzjgListBean>>()
    val xzfyListData = MutableLiveData<List<XzfyListBean>>()
    val detailsData = MutableLiveData<List<XzjgListBean>>()
    /**
     * A single instance used by every upload and list helper below.
     */
    protected val uploadImgRes = UploadImgRes()

    /**
     * 上传头像返回数据
     */
    val imgInfoN = MutableLiveData<ImgDataBean>()

    /**
     * 上传荣誉资质照返回数据
     */
    val imgInfoJobYearN = MutableLiveData<ImgDataBean>()

    /**
     * 上传职业照返回数据
     */
    val imgInfoJobN = MutableLiveData<ImgDataBean>()

    private var mClaimSpace: ClaimSpaceBean = ClaimSpaceBean()


    /**
     * True while a launch that asked for a loading dialog runs; BaseVmActivity, BaseVmFragment and
     * BaseVmDialog show their progress dialog for it.
     */
    val loadingDialog = MutableLiveData<Boolean>()

    /**
     * 根据状态码分别对异常进行处理
     * @param block 协程方法
     * @param error 错误回调 status错误的Code<-1>
     * @param cancel 取消回调
     *
     * The parameters after block are the other names callers use: onError, failAction, loadError,
     * for_error, exceptionBlock and catchBlock act as error; isShowToast and isShowError as
     * showErrorToast; action (the trailing lambda) as block; launched runs before block. The
     * loading flags (all off by default) show a loading dialog while the block runs, and
     * checkLogin skips the block, and asks the user to log in, when nobody is logged in.
     */
    protected fun launch(
        error: (suspend (e: Exception) -> Unit)? = null,
        cancel: (suspend (e: Exception) -> Unit)? = null,
        showErrorToast: Boolean = true,
        block: (suspend () -> Unit)? = null,
        onError: (suspend (e: Exception) -> Unit)? = null,
        failAction: (suspend (e: Exception) -> Unit)? = null,
        loadError: (suspend (e: Exception) -> Unit)? = null,
        for_error: (suspend (e: Exception) -> Unit)? = null,
        exceptionBlock: (suspend (e: Exception) -> Unit)? = null,
        catchBlock: (suspend (e: Exception) -> Unit)? = null,
        isShowToast: Boolean = true,
        isShowError: Boolean = true,
        isShowLoading: Boolean = false,
        isShowDialog: Boolean = false,
        showLoading: Boolean = false,
        withLoading: Boolean = false,
        loading: Boolean = false,
        isLoading: Boolean = false,
        showLoadingDialog: Boolean = false,
        isShowLoadingDialog: Boolean = false,
        checkLogin: Boolean = false,
        launched: (suspend () -> Unit)? = null,
        action: (suspend () -> Unit)? = null
    ): Job {
        // Only the first non-null error callback in this order runs, so launch(onError = a,
        // failAction = b) calls a alone. A toast needs all three toast flags true, so isShowToast
        // = false silences it although showErrorToast defaults to true. Any single loading flag
        // set true turns the dialog on.
        val onFailure = error ?: onError ?: failAction ?: loadError ?: for_error ?: exceptionBlock ?: catchBlock
        val toast = showErrorToast && isShowToast && isShowError
        val withDialog = isShowLoading || isShowDialog || showLoading || withLoading || loading ||
                isLoading || showLoadingDialog || isShowLoadingDialog
        return viewModelScope.launch {
            // When the login check fails, the dialog is never shown and neither block nor any
            // error callback runs.
            if (checkLogin && !isLogin()) {
                askLogin(0, null)
                return@launch
            }
            if (withDialog) loadingDialog.value = true
            try {
                // launched shares the try with the block, so an exception in launched skips the
                // block and goes to the same handlers. When both block and action are given, only
                // block runs.
                launched?.invoke()
                (block ?: action)?.invoke()
            } catch (e: Exception) {
                when (e) {
                    is CancellationException -> {
                        // Cancellation skips onError and the failure callback, so it is never
                        // logged or toasted.
                        cancel?.invoke(e)
                    }
                    else -> {
                        this@BaseViewModel.onError(e, toast)
                        onFailure?.invoke(e)
                    }
                }
            } finally {
                // In finally, so the dialog flag is cleared after success, failure and
                // cancellation alike.
                if (withDialog) loadingDialog.value = false
            }
        }
    }

    fun <T> async(block: suspend () -> T): Deferred<T> {
        // No error handling here: a failure surfaces when the Deferred is awaited, and the work is
        // cancelled with viewModelScope.
        return viewModelScope.async { block() }
    }


    protected fun cancelJob(job: Job?) {
        // Cancels only a job that is still running. Null or finished jobs are left alone.
        if (job != null && job.isActive && !job.isCompleted && !job.isCancelled) job.cancel()
    }


    internal fun onError(e: Exception, showErrorToast: Boolean) {
        when (e) {
            is ApiException -> {
                // For API errors no toast is shown. Code -1 and every other code only log the
                // message, and only when showErrorToast is true.
                if (e.code == -1) {
                    if (showErrorToast) {
                        e.message
                        XLog.i("LJC", "==============" + e.message)
                    }
                } else {
                    if (showErrorToast) {
                        Log.i("LJC:", "-->" + e.message)
                    }
                }
            }
            is ConnectException, is SocketTimeoutException, is UnknownHostException, is HttpException -> {
                if (showErrorToast) {
                    // Connection, timeout, unknown-host and HTTP errors are the only cases that
                    // show a toast.
                    LibraryComponent.instance.showToast(R.string.network_request_failed)
                }
            }
            is JsonParseException -> {
                if (showErrorToast) {
                    Log.i("LJC:", "数据解析错误" + e.message)
                }
            }
            else -> {
            }
        }
    }

    fun uploadImage(file: File) {
        // The first positional lambda is the error callback, so any non-cancellation failure sets
        // errorUpload to true with toasts off.
        launch(
            {
                //状态码异常回调
                errorUpload.value = true
            }, showErrorToast = false, block = {
                imageUpload.postValue(uploadImgRes.uploadImage(file))
            }
        )
    }
    fun getxzjgList(name: String){
        // Uses the default launch, so a failure is handled by onError with toasts on and xzjgData
        // keeps its previous value.
        launch(
            block = {
                xzjgData.value = uploadImgRes.getxzjgList(name)
            }
        )
    }
    fun getxzjgDetailsList(id: Int){
        launch(
            block = {
                detailsData.value = uploadImgRes.getxzjgDetailsList(id)
            }
        )
    }
    fun getXzfyList(index: Int){
        launch(
            block = {
                xzfyListData.value = uploadImgRes.getXzfyList(index)
            }
        )
    }
    /**
     * Same failure handling as the single-file upload, but all result items are posted together to
     * imagesUpload2.
     */
    fun uploadImage(list: List<File>) {
        launch(
            {
                //状态码异常回调
                errorUpload.value = true
            }, showErrorToast = false, block = {
                imagesUpload2.postValue(uploadImgRes.uploadImage(list))
            }
        )
    } /**
     * 头像上传
     *
     * @param file 文件
     * @param type 0.头像 1.职业照 2.荣誉资质照
     */
    fun uploadHeadImageSingleN(file: File? = null,type:Int) {
        // type picks the LiveData: 0 → imgInfoN, 1 → imgInfoJobN, 2 → imgInfoJobYearN. A null file
        // posts null, and any other type posts nothing.
        launch({
            //状态码异常回调
            errorUpload.value = true
        }, showErrorToast = false, block = {
            when(type){
                0->{
                    imgInfoN.postValue(file?.let { uploadImgRes.uploadImage(it) })
                }
                1->{
                    imgInfoJobN.postValue(file?.let { uploadImgRes.uploadImage(it) })
                }
                2->{
                    imgInfoJobYearN.postValue(file?.let { uploadImgRes.uploadImage(it) })
                }
            }
        })

    }


    /**
     * 群众社会身份列表
     */
    fun getSocialRoleData2(): MutableList<String> {
        // Builds a new list of eight fixed labels on each call, so callers may change it without
        // affecting later calls.
        val data: MutableList<String> = ArrayList()
        data.add("普通群众")
        data.add("首次创业者")
        data.add("创业失败者")
        data.add("学生")
        data.add("宝妈")
        data.add("残疾人")
        data.add("军人")
        data.add("退休人员")

        return data
    }

    fun getClaimSpace(): ClaimSpaceBean {
        // Returns the held instance itself, so changes a caller makes to it are seen by later
        // callers.
        return mClaimSpace
    }

    fun setAdminUser(claimSpaceBean: ClaimSpaceBean) {
        // Replaces the held bean. The default is an empty ClaimSpaceBean created with the view
        // model.
        this.mClaimSpace = claimSpaceBean
    }
}
