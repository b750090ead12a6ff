/*
 * Runs a camera-based real-name verification flow as three screens tracked by step: 0 shows an
 * example photo fetched from api/auth/user/real_auth, 1 shows the live camera preview with a
 * shutter, and 2 shows confirm and retry after a capture. A capture arrives through the
 * CameraCallback onImageCaptured. Confirming uploads the file with HuaweiCloudUploader, then posts
 * the returned client URL back to the same endpoint. A result updates the cached user's
 * real_auth_status and broadcasts a RefreshEvent. The uploading flag makes onClick ignore every
 * button while the upload or submit is in flight.
 */
package cn.lannenia.peanut.module.user

import app.chat.safe.AccountManager
import android.Manifest
import android.content.pm.ActivityInfo
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import camera.CameraCallback
import camera.CameraHelper
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.RealAuthBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.net.upload.huawei.HuaweiCloudUploader
import cn.lannenia.peanut.net.upload.ucloud.UploadResult
import cn.lannenia.peanut.util.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import com.lannenia.base.mvp.model.BaseModel
import app.ui.binding.RealAuthBinding
import app.util.PermissionUtils
import app.util.SystemUtils
import app.dialog.support.ConfirmDialogCallback
import bus.EventDispatcher
import net.gardanex.ApiException
import network.api.GenericType
import network.api.HttpClient
import app.callback.PermissionCallback
import app.social.HttpRequest
import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.fileutil.StringUtils
import app.models.RefreshEvent
import app.upload.UploadListener

@Route(path = "/me/real_auth")
class RealAuthActivity: BaseActivity(), CameraCallback, View.OnClickListener {

    private lateinit var binding: RealAuthBinding
    /**
     * Set true when the upload or the submit starts. Every outcome sets it back to false: a
     * failure does so at once, and a success or error code 2000 does so only inside the delayed
     * close.
     */
    private var uploading: Boolean = false

    //第几步
    private var step: Int = 0
    /**
     * Path of the last captured photo; okText treats null or empty as nothing captured yet.
     */
    private var imagePath: String? = ""

    /**
     * Built only after camera permission is granted, so it is null on the first step 0 and every
     * lifecycle call uses a safe call.
     */
    private var camera: CameraHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RealAuthBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Locking orientation avoids a rotation-driven recreate, which would lose step, imagePath
        // and the camera, since none of them is saved.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED

        initViews()
    }

    override fun onResume() {
        super.onResume()
        camera?.startPreview()
    }

    override fun onPause() {
        camera?.stopPreview()
        super.onPause()
    }

    override fun onDestroy() {
        camera?.release()
        super.onDestroy()
    }

    override fun onImageCaptured(imagePath: String?) {
        // The camera callback is handled on the UI thread because it changes state and views that
        // refreshSteps touches.
        runOnUiThread {
            this.imagePath = imagePath
            this.step = 2
            refreshSteps()
            uploading = false
        }
    }

    override fun onCameraClosed() {}

    override fun onCameraError(e: java.lang.Exception?) {}

    override fun onClick(v: View) {
        if (uploading) {
            return
        }
        when (v) {
            binding.authText -> {
                requestCameraPermission()
            }
            binding.backButton -> {
                // From step 1 or 2, back returns to the example screen rather than closing. The
                // camera is released in onDestroy or when initCamera replaces it.
                if (step > 0) {
                    step = 0
                    refreshSteps()
                } else {
                    closeActivity()
                }
            }
            binding.takePhotoText -> {
                // Only shoots while the shutter is shown, which refreshSteps sets on step 1 only.
                if (v.visibility == View.VISIBLE) {
                    camera?.takePhoto()
                }
            }
            binding.okText -> {
                val path = imagePath
                // With no captured file, the user is sent back to the camera step instead of
                // starting an upload.
                if (path == null || StringUtils.isEmpty(path)) {
                    UiUtils.show(getString(R.string.txt_shoot_file))
                    step = 1
                    refreshSteps()
                    uploading = false
                    return
                }
                uploadImage(imagePath!!)
            }
            binding.retryText -> {
                step = 1
                refreshSteps()
                uploading = false
            }
        }
    }

    private fun initViews() {
        // Top padding equals the status bar height, so the content starts below it.
        binding.rootLayout.setPadding(0, SystemUtils.getStatusBarHeight(mActivity), 0, 0)
        binding.authText.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)
        binding.takePhotoText.setOnClickListener(this)
        binding.okText.setOnClickListener(this)
        binding.retryText.setOnClickListener(this)
        // Fetches the example shown on step 0; only example_pic_url is used, and a failure leaves
        // the image empty after the base subscriber's handling.
        BaseModel.subscribe(this,
            HttpRequest.create(
                RealAuthBean::class.java,
                HttpClient.instance(),
                "api/auth/user/real_auth",
                SignParams.ParamsBuilder().build(this)
            ),
            object : NetErrorSubscriber<RealAuthBean>() {
                override fun onNext(realAuthBean: RealAuthBean?) {
                    ImageLoader.get().loadBasic(
                        this@RealAuthActivity,
                        binding.image,
                        realAuthBean?.example_pic_url
                    )
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                }
            }
        )

        // Draws step 0 at once, without waiting for the example request.
        refreshSteps()
    }

    private fun refreshSteps() {
        // Each branch sets the visibility of the top-level sections, so any step can follow any
        // other without stale views left showing.
        when (step) {
            0 -> {
                binding.previewTexture.visibility = View.INVISIBLE
                binding.exampleLayout.visibility = View.VISIBLE
                binding.actionLayout.visibility = View.GONE
                binding.previewTexture.visibility = View.GONE
            }
            1 -> {
                binding.exampleLayout.visibility = View.GONE
                binding.actionLayout.visibility = View.VISIBLE
                binding.previewTexture.visibility = View.VISIBLE
                binding.takePhotoText.visibility = View.VISIBLE
                binding.okText.visibility = View.GONE
                binding.retryText.visibility = View.GONE
                // Restarts the preview when coming back from step 2 through retry or a failure,
                // since entering step 2 stopped it.
                camera?.startPreview()
            }
            2 -> {
                camera?.stopPreview()
                binding.exampleLayout.visibility = View.GONE
                binding.actionLayout.visibility = View.VISIBLE
                binding.previewTexture.visibility = View.VISIBLE
                binding.takePhotoText.visibility = View.INVISIBLE
                binding.okText.visibility = View.VISIBLE
                binding.retryText.visibility = View.VISIBLE
            }
        }
    }

    private fun requestCameraPermission() {
        // The camera step opens directly when already granted, otherwise only after the callback
        // reports authorized. A denial shows a dialog whose confirm opens the app settings.
        if (PermissionUtils.hasCameraPermission(mActivity)) {
            // 已经有权限
            showCameraStep()
        } else {
            // 申请权限
            PermissionUtils.requestPermissions(
                mActivity as FragmentActivity, null,
                object : PermissionCallback() {
                    override fun onPermissionResult(authorized: Boolean) {
                        if (authorized) {
                            showCameraStep()
                        } else {
                            //没有权限，显示dialog引导开启权限
                            CommonDialog(mActivity).apply {
                                titleStyle.text = getString(R.string.txt_camera_authority)
                                positiveText = getString(R.string.to_setting)
                                listener = RealAuthConfirmListener(this@RealAuthActivity)
                                show()
                            }
                        }
                    }
                },
                Manifest.permission.CAMERA
            )
        }
    }

    /**
     * initCamera must run before refreshSteps, because step 1 calls startPreview on the camera it
     * creates.
     */
    private fun showCameraStep() {
        initCamera()
        step = 1
        refreshSteps()
    }

    private fun uploadImage(imagePath: String) {
        runOnUiThread {
            startUpload(imagePath)
        }
    }

    private fun startUpload(imagePath: String) {
        uploading = true
        // UploadCallback chains straight into submitRealAuth on success, so uploading stays true
        // across both requests.
        HuaweiCloudUploader.uploadByPath(mActivity, imagePath, UploadCallback(this))
    }

    private fun initCamera() {
        val builder = CameraHelper.Builder()
        builder.callback = this
        builder.cameraType = "1"
        builder.context = applicationContext
        builder.textureView = binding.previewTexture
        builder.previewSize = Point(3, 4)
        builder.rotation = windowManager.defaultDisplay.rotation
        // An earlier camera is released before being replaced. Going back to step 0 and tapping
        // authText again therefore leaves only one instance open.
        camera?.release()
        camera = builder.build()
        camera?.startPreview()
    }

    private fun submitRealAuth(authUrl: String) {
        binding.loadingView.showWithBackground()
        uploading = true
        val paramsBuilder = SignParams.ParamsBuilder()
        // The uploaded file's URL is sent as auth_url, posted to the same path the example photo
        // came from.
        paramsBuilder.params.put("auth_url", authUrl)
        val params = paramsBuilder.build(this)
        BaseModel.subscribe(
            this,
            HttpClient.instance().post(
                "api/auth/user/real_auth",
                "",
                params,
                GenericType(RealAuthBean::class.java)
            ),
            object : NetErrorSubscriber<RealAuthBean>() {
                override fun onNext(authBean: RealAuthBean?) {
                    binding.loadingView.hide()
                    // The result is left on step 2 while the toast shows, and the activity closes
                    // one second later. Uploading stays true until then, so no button can start
                    // another attempt.
                    step = 2
                    refreshSteps()
                    authBean?.let {
                        // The server's verify_status is copied into the cached user before it is
                        // saved. isPass only chooses which toast appears.
                        val userInfo = AccountManager.getUserInfo().apply {
                            real_auth_status = it.verify_status
                        }
                        if (authBean.isPass()) {
                            UiUtils.show(getString(R.string.txt_real_auth_success))
                        } else {
                            UiUtils.show(getString(R.string.upload_succeed))
                        }
                        AccountManager.updateUserInfo(userInfo)
                        EventDispatcher.getDefault().post(RefreshEvent())
                    }
                    binding.loadingView.postDelayed({
                        closeActivity()
                        uploading = false
                    }, 1000)
                }

                override fun onError(e: ApiException?) {
                    super.onError(e)
                    UiUtils.show(e?.message ?: getString(R.string.txt_cert_fail))
                    if (e != null) {
                        // Error code 2000 closes the activity after one second instead of
                        // returning to the camera. Any other code, or a null exception, falls
                        // through to step 1 for another shot.
                        if (e.code == 2000) {
                            binding.loadingView.hide()
                            binding.loadingView.postDelayed({
                                uploading = false
                                closeActivity()
                            }, 1000)
                            return
                        }
                    }
                    binding.loadingView.hide()
                    step = 1
                    refreshSteps()
                    uploading = false
                }
            }
        )
    }

    /**
     * Not an inner class, so it reaches the activity only through the reference passed in. Success
     * hands the uploaded clientUrl to submitRealAuth; failure returns to step 1 and clears
     * uploading.
     */
    private class UploadCallback(private val activity: RealAuthActivity) :  UploadListener{
        override fun onSuccess(result: UploadResult) {
            activity.submitRealAuth(result.clientUrl);
        }

        override fun onError(e: Exception) {
            UiUtils.show(activity.getString(R.string.txt_img_upload_fail))
            activity.step = 1
            activity.refreshSteps()
            activity.uploading = false
        }
    }

    /**
     * Confirming the permission dialog opens this app's settings screen, where camera access can
     * be granted.
     */
    private class RealAuthConfirmListener(private val activity: RealAuthActivity): ConfirmDialogCallback() {
        override fun onConfirmClick() {
            PermissionUtils.openAppSettings(activity.mActivity)
        }
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }
}
