/*
 * Collects three ID-card photos, a real name and an ID number, and submits them as one
 * identity-verification request. Tapping a card slot aims the shared picker at that slot; the
 * system result goes through onActivityResult to the picker, whose upload callback stores the URL
 * in the slot's field and shows the image. Close buttons clear a slot, and commit checks the
 * slots, then the two text fields, before posting. On success the cached user info's
 * create_live_entrance is set to 2, the same value that onCreate tests to hide the form behind the
 * includeUserAuth view.
 */
package cn.lannenia.peanut.module.lantaren

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lannenia.base.activity.BaseActivity
import cn.lannenia.sweet.R
import com.alibaba.android.arouter.facade.annotation.Route
import cn.ralvitor.image.ImageLoader
import app.chat.safe.AccountManager
import app.ui.binding.ActivityUserAuthBinding
import cn.lannenia.peanut.module.user.PhotoPicker
import cn.lannenia.peanut.module.user.PhotoPicker.PhotoPickerListener
import app.net.ApiUrls
import app.net.SignParams
import cn.lannenia.peanut.util.ToastUtils
import com.lannenia.base.mvp.model.BaseModel
import org.json.JSONObject
import cn.lannenia.common.utils.KeyboardUtils
import network.api.HttpClient
import network.api.GenericType
import app.observer.NetErrorSubscriber
import net.gardanex.ApiException

/**
 * 用户主动身份认证
 */
@Route(path = "/chat/user_auth")
class UserAuthActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before any listener is registered, so onClick can always use it.
     */
    private lateinit var binding: ActivityUserAuthBinding
    /**
     * One picker serves all three card slots. Each tap replaces its listener before
     * resetPicker(), so an upload lands in the slot tapped last.
     */
    private val imagePicker by lazy {
        PhotoPicker(this, 1, true, 4, 3, true)
    }
    /**
     * Each slot's URL is null until an upload succeeds and "" after its close button is tapped;
     * commit treats both as missing.
     */
    private var frontImageUrl: String? = null
    private var holdImageUrl: String? = null
    private var backImageUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated and set before the title bar and the other views below can
        // be reached through the binding.
        binding = ActivityUserAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.includeTitleBar.titleText.text = "实名认证"
        binding.includeTitleBar.backButton.setOnClickListener(this)
        // When the value is 2 only the includeUserAuth view gets a click listener, so taps on the
        // card slots, close buttons and commit do nothing in that state.
        if (AccountManager.getCreateLiveEntrance() == 2) {
            binding.includeUserAuth.visibility = View.VISIBLE
            binding.includeUserAuth.setOnClickListener(this)
        } else {
            binding.includeUserAuth.visibility = View.GONE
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
        // Results must reach the picker, or the onUploadComplete callbacks never fire.
        imagePicker.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        // Runs on every click, including back, so the keyboard opened by the name or ID fields is
        // closed before a picker or toast appears.
        KeyboardUtils.hideKeyboard(binding.etNickName)
        when (v?.id) {
            R.id.btn_back -> {
                finish()
            }
            // Only onUploadComplete does work; the capture, crop and selection callbacks are left
            // empty, so the slot changes only once an upload finishes.
            R.id.iv_front_card -> { //身份证正面照片
                imagePicker.setListener(object : PhotoPickerListener {
                    override fun onUploadComplete(uploadUrl: String, contentMd5: String) {
                        // A blank upload URL is ignored, so the slot keeps its previous URL and
                        // its close button stays as it was.
                        if (uploadUrl.isNotBlank()) {
                            frontImageUrl = uploadUrl
                            binding.ivCloseFront.visibility = View.VISIBLE
                            ImageLoader.getInstance()
                                .display(
                                    this@UserAuthActivity,
                                    binding.ivFrontCard,
                                    frontImageUrl,
                                    ImageLoader.ImageOptions(R.drawable.icon_id_card_front, R.drawable.icon_id_card_front)
                                )
                        }
                    }

                    override fun onImageCaptured(path: String) {}

                    override fun onImageCropped(path: String) {}

                    override fun onImagesSelected(paths: MutableList<String>?) {}

                })
                imagePicker.resetPicker()
            }
            R.id.iv_back_card -> {//身份证背面照
                // Same flow as the front slot, but the result goes into backImageUrl, ivBackCard
                // and ivCloseBack.
                imagePicker.setListener(object : PhotoPickerListener {
                    override fun onUploadComplete(uploadUrl: String, contentMd5: String) {
                        if (uploadUrl.isNotBlank()) {
                            backImageUrl = uploadUrl
                            binding.ivCloseBack.visibility = View.VISIBLE
                            ImageLoader.getInstance()
                                .display(
                                    this@UserAuthActivity,
                                    binding.ivBackCard,
                                    backImageUrl,
                                    ImageLoader.ImageOptions(R.drawable.icon_id_card_back, R.drawable.icon_id_card_back)
                                )
                        }
                    }

                    override fun onImageCaptured(path: String) {}

                    override fun onImageCropped(path: String) {}

                    override fun onImagesSelected(paths: MutableList<String>?) {}
                })
                imagePicker.resetPicker()
            }
            R.id.iv_hold_card -> {//手持身份证正面照
                // Same flow again for the hand-held photo, writing holdImageUrl, ivHoldCard and
                // ivCloseHold.
                imagePicker.setListener(object : PhotoPickerListener {
                    override fun onUploadComplete(uploadUrl: String, contentMd5: String) {
                        if (uploadUrl.isNotBlank()) {
                            holdImageUrl = uploadUrl
                            binding.ivCloseHold.visibility = View.VISIBLE
                            ImageLoader.getInstance()
                                .display(
                                    this@UserAuthActivity,
                                    binding.ivHoldCard,
                                    holdImageUrl,
                                    ImageLoader.ImageOptions(R.drawable.icon_id_card_hold, R.drawable.icon_id_card_hold)
                                )
                        }
                    }

                    override fun onImageCaptured(path: String) {}

                    override fun onImageCropped(path: String) {}

                    override fun onImagesSelected(paths: MutableList<String>?) {}
                })
                imagePicker.resetPicker()
            }
            // Clearing sets the field to "" rather than null; either way commit rejects the slot,
            // and the display call passes the slot's own card drawable for both image options.
            R.id.iv_close_front -> {
                frontImageUrl = ""
                binding.ivCloseFront.visibility = View.GONE
                ImageLoader.getInstance()
                    .display(
                        this@UserAuthActivity,
                        binding.ivFrontCard,
                        frontImageUrl,
                        ImageLoader.ImageOptions(R.drawable.icon_id_card_front, R.drawable.icon_id_card_front)
                    )
            }
            // Mirrors the front close button for the back slot.
            R.id.iv_close_back -> {
                backImageUrl = ""
                binding.ivCloseBack.visibility = View.GONE
                ImageLoader.getInstance()
                    .display(
                        this@UserAuthActivity,
                        binding.ivBackCard,
                        backImageUrl,
                        ImageLoader.ImageOptions(R.drawable.icon_id_card_back, R.drawable.icon_id_card_back)
                    )
            }
            // Mirrors the front close button for the hand-held slot.
            R.id.iv_close_hold -> {
                holdImageUrl = ""
                binding.ivCloseHold.visibility = View.GONE
                ImageLoader.getInstance()
                    .display(
                        this@UserAuthActivity,
                        binding.ivHoldCard,
                        holdImageUrl,
                        ImageLoader.ImageOptions(R.drawable.icon_id_card_hold, R.drawable.icon_id_card_hold)
                    )
            }
            R.id.tv_commit -> {
                // The checks run front, back, hold, and only the first missing photo is reported.
                // For example, with front and hold uploaded and back closed to "", a tap shows
                // only the back-photo toast and sends nothing.
                when {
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
                        // The name comes from etNickName and is sent as real_name; a blank or
                        // whitespace-only value stops the submit.
                        val nickName = binding.etNickName.text.toString()
                        if (nickName.isBlank()) {
                            ToastUtils.show("请输入真实姓名")
                            // Returns from onClick as a whole, so nothing after this point runs
                            // and the loading view is never shown.
                            return
                        }
                        val cardId = binding.etCardId.text.toString()
                        if (cardId.isBlank()) {
                            ToastUtils.show("请输入真实身份证号")
                            return
                        }
                        // The signed params are built from this activity and go with the JSON body
                        // as the post's params argument.
                        val params = SignParams.ParamsBuilder().build(this)
                        // By this point all three URLs are non-empty; the five keys make up the
                        // request body, serialized to a string.
                        val json = JSONObject()
                            .put("front_id_card", frontImageUrl)
                            .put("backend_id_card", backImageUrl)
                            .put("hold_front_id_card", holdImageUrl)
                            .put("real_name", nickName)
                            .put("id_card", cardId)
                            .toString()
                        // Shown before the request starts; both onNext and onError hide it, so it
                        // stays up only while the call is pending.
                        binding.loadingView.show()
                        // The post asks for the response as a String, and the subscriber below
                        // receives the outcome.
                        BaseModel.subscribe(
                            this@UserAuthActivity,
                            HttpClient.getInstance()
                                .post(
                                    ApiUrls.ID_CARD_AUTH,
                                    json,
                                    params,
                                    GenericType(
                                        String::class.java
                                    )
                                ),
                            object :
                                NetErrorSubscriber<String?>() {
                                // The response body is not read; any onNext counts as a successful
                                // submission.
                                override fun onNext(result: String?) {
                                    binding.loadingView.hide()
                                    ToastUtils.show("认证已提交，审核中")
                                    // If getUserInfo returns null the update is skipped, but the
                                    // toast and finish still happen.
                                    AccountManager.getUserInfo()?.create_live_entrance = 2
                                    finish()
                                }

                                // The form stays open with its photos and text, so the user can
                                // commit again after the error toast.
                                override fun onError(error: ApiException?) {
                                    binding.loadingView.hide()
                                    // Falls back to the net_gardanex string when the error or its
                                    // message is null.
                                    ToastUtils.show(error?.message ?: getString(R.string.net_gardanex))
                                }
                            })
                    }
                }

            }
        }
    }
}
