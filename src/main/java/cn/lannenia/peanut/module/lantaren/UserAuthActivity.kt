package cn.lannenia.peanut.module.lantaren

import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.lannenia.base.activity.BaseActivity
import cn.lannenia.sweet.R
import com.alibaba.android.arouter.facade.annotation.Route
import core.media.image.AvatarLoader
import cn.ralvitor.image.ImageLoader
import core.platform.app.account.UserInfoManager
import core.platform.app.databinding.ActivityUserAuthBinding
import core.platform.app.picker.ActivityResultHandler
import core.platform.app.picker.ActivityResultHandler.ImagePickerListener
import core.platform.app.request.ApiUrls
import app.net.SignParams as RequestParams
import cn.lannenia.peanut.util.ToastUtils
import core.platform.base.rx.binding.RequestBinder
import core.platform.common.JSONObjectBuilder
import core.platform.common.KeyboardUtils
import core.platform.common.net.api.ApiClient
import core.platform.common.net.api.PageResponseType
import core.platform.common.net.callback.ApiCallback
import core.platform.common.net.error.ApiError

/**
 * 用户主动身份认证
 */
@Route(path = "/chat/user_auth")
class UserAuthActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityUserAuthBinding
    /**
     * One picker serves all three card slots. Each tap replaces its listener before start(), so an
     * upload lands in the slot tapped last.
     */
    private val imagePicker by lazy {
        ActivityResultHandler(this, 1, true, 4, 3)
    }
    private var frontImageUrl: String? = null
    private var holdImageUrl: String? = null
    private var backImageUrl: String? = null

    override fun getPageId(): Int {
        return 18
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before any listener is attached, since onClick reads it on every
        // tap.
        binding = ActivityUserAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.includeTitleBar.tvTitle.text = "实名认证"
        binding.includeTitleBar.btnBack.setOnClickListener(this)
        // With status 2 only the included panel is clickable. The card, close and commit views get
        // no listeners, so nothing can be picked or submitted.
        if (UserInfoManager.getAuthStatus() == 2) {
            binding.includeUserAuth.root.visibility = View.VISIBLE
            binding.includeUserAuth.root.setOnClickListener(this)
        } else {
            binding.includeUserAuth.root.visibility = View.GONE
            binding.ivFrontCard.setOnClickListener(this)
            binding.ivBackCard.setOnClickListener(this)
            binding.ivHoldCard.setOnClickListener(this)
            binding.ivCloseFront.setOnClickListener(this)
            binding.ivCloseBack.setOnClickListener(this)
            binding.ivCloseHold.setOnClickListener(this)
            binding.tvCommit.setOnClickListener(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results must reach the picker, or the onUploaded callbacks never fire.
        imagePicker.handleResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        // The keyboard is hidden on every click, including back, so it never stays over the picker
        // or toasts.
        KeyboardUtils.hideKeyboard(binding.etNickName)
        when (v?.id) {
            R.id.btn_back -> {
                finish()
            }
            R.id.iv_front_card -> { //身份证正面照片
                imagePicker.setListener(object : ImagePickerListener {
                    override fun onUploaded(uploadUrl: String, contentMd5: String) {
                        // A blank upload URL is ignored, so the previous image, its URL and its
                        // close button stay as they were.
                        if (uploadUrl.isNotBlank()) {
                            frontImageUrl = uploadUrl
                            binding.ivCloseFront.visibility = View.VISIBLE
                            ImageLoader.getInstance()
                                .display(
                                    this@UserAuthActivity,
                                    binding.ivFrontCard,
                                    frontImageUrl,
                                    AvatarLoader.Options(R.drawable.icon_id_card_front, R.drawable.icon_id_card_front)
                                )
                        }
                    }

                    // Picking and errors change nothing here. Only a finished upload fills the
                    // slot.
                    override fun onPicked(localPath: String) {}

                    override fun onMultiPicked(pics: MutableList<String>?) {}

                    override fun onError(e: String?) {}

                })
                imagePicker.start()
            }
            R.id.iv_back_card -> {//身份证背面照
                imagePicker.setListener(object : ImagePickerListener {
                    override fun onUploaded(uploadUrl: String, contentMd5: String) {
                        if (uploadUrl.isNotBlank()) {
                            backImageUrl = uploadUrl
                            binding.ivCloseBack.visibility = View.VISIBLE
                            ImageLoader.getInstance()
                                .display(
                                    this@UserAuthActivity,
                                    binding.ivBackCard,
                                    backImageUrl,
                                    AvatarLoader.Options(R.drawable.icon_id_card_back, R.drawable.icon_id_card_back)
                                )
                        }
                    }

                    override fun onPicked(localPath: String) {}

                    override fun onMultiPicked(pics: MutableList<String>?) {}

                    override fun onError(e: String?) {}
                })
                imagePicker.start()
            }
            R.id.iv_hold_card -> {//手持身份证正面照
                imagePicker.setListener(object : ImagePickerListener {
                    override fun onUploaded(uploadUrl: String, contentMd5: String) {
                        if (uploadUrl.isNotBlank()) {
                            holdImageUrl = uploadUrl
                            binding.ivCloseHold.visibility = View.VISIBLE
                            ImageLoader.getInstance()
                                .display(
                                    this@UserAuthActivity,
                                    binding.ivHoldCard,
                                    holdImageUrl,
                                    AvatarLoader.Options(R.drawable.icon_id_card_hold, R.drawable.icon_id_card_hold)
                                )
                        }
                    }

                    override fun onPicked(localPath: String) {}

                    override fun onMultiPicked(pics: MutableList<String>?) {}

                    override fun onError(e: String?) {}
                })
                imagePicker.start()
            }
            R.id.iv_close_front -> {
                // Cleared to "" rather than null. isNullOrEmpty at submit treats both as missing,
                // so commit is blocked until a new upload.
                frontImageUrl = ""
                binding.ivCloseFront.visibility = View.GONE
                ImageLoader.getInstance()
                    .display(
                        this@UserAuthActivity,
                        binding.ivFrontCard,
                        frontImageUrl,
                        AvatarLoader.Options(R.drawable.icon_id_card_front, R.drawable.icon_id_card_front)
                    )
            }
            R.id.iv_close_back -> {
                backImageUrl = ""
                binding.ivCloseBack.visibility = View.GONE
                ImageLoader.getInstance()
                    .display(
                        this@UserAuthActivity,
                        binding.ivBackCard,
                        backImageUrl,
                        AvatarLoader.Options(R.drawable.icon_id_card_back, R.drawable.icon_id_card_back)
                    )
            }
            R.id.iv_close_hold -> {
                holdImageUrl = ""
                binding.ivCloseHold.visibility = View.GONE
                ImageLoader.getInstance()
                    .display(
                        this@UserAuthActivity,
                        binding.ivHoldCard,
                        holdImageUrl,
                        AvatarLoader.Options(R.drawable.icon_id_card_hold, R.drawable.icon_id_card_hold)
                    )
            }
            R.id.tv_commit -> {
                when {
                    // Checks run front, back, hold, then name, then ID number. Only the first
                    // missing item is reported per tap.
                    frontImageUrl.isNullOrEmpty() -> {
                        ToastUtils.show("请上传身份证正面照片")
                    }
                    backImageUrl.isNullOrEmpty() -> {
                        ToastUtils.show("请上传身份证背面照片")
                    }
                    holdImageUrl.isNullOrEmpty() -> {
                        ToastUtils.show("请上传手持身份证正面照片")
                    }
                    else -> {
                        val nickName = binding.etNickName.text.toString()
                        // The return leaves onClick entirely, so no request is built when the name
                        // is blank.
                        if (nickName.isBlank()) {
                            ToastUtils.show("请输入真实姓名")
                            return
                        }
                        val cardId = binding.etCardId.text.toString()
                        if (cardId.isBlank()) {
                            ToastUtils.show("请输入真实身份证号")
                            return
                        }
                        val params = RequestParams.Builder().build(this)
                        // The three image URLs are already known to be non-empty here. The name
                        // and ID number are sent as typed, untrimmed.
                        val json = JSONObjectBuilder.build()
                            .put("front_id_card", frontImageUrl)
                            .put("backend_id_card", backImageUrl)
                            .put("hold_front_id_card", holdImageUrl)
                            .put("real_name", nickName)
                            .put("id_card", cardId)
                            .create().toString()
                        // Both callbacks hide the loader, so it never stays up after a response.
                        binding.loadingView.show()
                        RequestBinder.bind(
                            this@UserAuthActivity,
                            ApiClient.getInstance()
                                .request(
                                    ApiUrls.ID_CARD_AUTH,
                                    json,
                                    params,
                                    PageResponseType(
                                        String::class.java
                                    )
                                ),
                            object :
                                ApiCallback<String> {
                                override fun onSuccess(result: String?) {
                                    binding.loadingView.hide()
                                    ToastUtils.show("认证已提交，审核中")
                                    // The local user info is marked with create_live_entrance = 2
                                    // only after the server accepts. If no user info is cached,
                                    // this step does nothing.
                                    UserInfoManager.getUserInfo()?.create_live_entrance = 2
                                    finish()
                                }

                                override fun onError(error: ApiError?) {
                                    binding.loadingView.hide()
                                    // A null error or null message falls back to the generic
                                    // network error text.
                                    ToastUtils.show(error?.message ?: getString(R.string.net_gardanex))
                                }
                            })
                    }
                }

            }
        }
    }
}
