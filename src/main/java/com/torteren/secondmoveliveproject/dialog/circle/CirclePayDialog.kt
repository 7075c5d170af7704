/*
 * Lets the user edit the pay settings of a CircleDynamicRequest and returns the edited request
 * through PayConfirmListener. The constructor binds the views, wires the handlers, then loads the
 * request's current values into the switch, price field, check box and preview options. Three
 * flags, moneyEnabled, unlimitedPreview and countPreview, mirror the UI; whenever the toggles or
 * the count watcher set one preview flag to true, they clear the other. Both the cancel and
 * confirm buttons write the views back into the same request object passed in and call the
 * listener, but only confirm validates first.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicRequest
import com.torteren.secondmoveliveproject.databinding.DialogCirclePayModelBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils
import com.torteren.secondmoveliveproject.utils.ToastUtils

class CirclePayDialog(private val activity: Activity, private val request: CircleDynamicRequest) {

    lateinit var dialog: Dialog
    internal val binding: DialogCirclePayModelBinding
    private var moneyEnabled = false
    internal var unlimitedPreview = false
    internal var countPreview = false
    /**
     * While this is null, both buttons still write into the request, but they return before
     * dismissing, so the dialog stays open.
     */
    var confirmListener: PayConfirmListener? = null

    init {
        val view: View = activity.layoutInflater.inflate(R.layout.dialog_circle_dynamic_pay_model, null, false)
        // 缺少必需控件时抛出异常
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Every listed view must exist and the root must be a LinearLayout, or construction throws
        // before the dialog is built.
        binding = DialogCirclePayModelBinding(
            view as LinearLayout,
            view.findViewById<CheckBox>(R.id.cb_image) ?: throw missingView(R.id.cb_image),
            view.findViewById<EditText>(R.id.et_price) ?: throw missingView(R.id.et_price),
            view.findViewById<EditText>(R.id.et_total) ?: throw missingView(R.id.et_total),
            view.findViewById<ImageView>(R.id.iv_open_pay) ?: throw missingView(R.id.iv_open_pay),
            view.findViewById<LinearLayout>(R.id.ll_image) ?: throw missingView(R.id.ll_image),
            view.findViewById<TextView>(R.id.tv_cancel) ?: throw missingView(R.id.tv_cancel),
            view.findViewById<TextView>(R.id.tv_confirm) ?: throw missingView(R.id.tv_confirm),
            view.findViewById<TextView>(R.id.tv_text_image) ?: throw missingView(R.id.tv_text_image)
        )
        dialog = DialogUtils.createDialog(binding.rootView)

        // 取消按钮
        binding.tvCancel.setOnClickListener { v -> saveSettings(v) }

        // 确认按钮
        binding.tvConfirm.setOnClickListener { v -> validateAndSave(v) }

        // 开启/关闭付费
        binding.ivOpenPay.setOnClickListener { v -> toggleMoney(v) }

        // 预览数量设为0
        binding.llImage.setOnClickListener { v -> toggleUnlimited(v) }

        // 预览指定数量
        binding.tvTextImage.setOnClickListener { v -> toggleCount(v) }

        // 输入框内容变化监听
        binding.etTotal.addTextChangedListener(object : TextWatcher {
            // A non-empty count moves the highlight from the unlimited option to the count option
            // and switches from unlimitedPreview to countPreview. Clearing the field changes nothing.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
                    unlimitedPreview = false
                    binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
                    countPreview = true
                    binding.cbImage.isChecked = countPreview
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        // Only the value 1 shows the open switch; 0 or any other value shows it closed.
        moneyEnabled = request.isMoney == 1
        binding.ivOpenPay.setImageResource(if (moneyEnabled) R.drawable.mine_switch_open else R.drawable.mine_switch_close)
        binding.etPrice.setText(request.moneyNum)

        // Either the video flag or the image flag marks the box as selected and checked. The
        // cancel path reads the selected state.
        if (request.isMoneyVideo == 1 || request.isMoneyimage == 1) {
            binding.cbImage.isSelected = true
            binding.cbImage.isChecked = true
        }

        // An empty or null count leaves both preview flags false and neither option highlighted.
        if (!TextUtils.isEmpty(request.isMoneyimageNum)) {
            if (request.isMoneyimageNum == "0") {
                unlimitedPreview = true
                binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
            } else {
                countPreview = true
                binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
                // Setting the text fires the TextWatcher above, so a stored count such as "5" also
                // checks cbImage and sets countPreview again.
                binding.etTotal.setText(
                    request.isMoneyimageNum ?: ""
                )
            }
        }
    }

    // 开启/关闭付费
    private fun toggleMoney(view: View) {
        moneyEnabled = !moneyEnabled
        binding.ivOpenPay.setImageResource(if (moneyEnabled) R.drawable.mine_switch_open else R.drawable.mine_switch_close)
    }

    // 预览数量设为0
    private fun toggleUnlimited(view: View) {
        // Turning this off does not switch the count option back on, so both options can end up
        // unselected with the box unchecked.
        unlimitedPreview = !unlimitedPreview
        if (!unlimitedPreview) {
            binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
        } else {
            binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
            countPreview = false
            binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
        }
        // The check box follows whichever preview option was last toggled, so turning off either
        // option unchecks it.
        binding.cbImage.isChecked = unlimitedPreview
    }

    // 指定数量预览
    private fun toggleCount(view: View) {
        // Toggling does not clear etTotal, so a previously typed count stays in the field when
        // this option is turned off.
        countPreview = !countPreview
        if (!countPreview) {
            binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
        } else {
            binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
            unlimitedPreview = false
            binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
        }
        binding.cbImage.isChecked = countPreview
    }

    // 保存设置
    private fun saveSettings(view: View) {
        // Copies the views into the request with no validation. The media flags come from
        // cbImage.isSelected, which only the constructor sets, so they keep the values loaded from
        // the request.
        request.isMoney = if (moneyEnabled) 1 else 0
        request.moneyNum = binding.etPrice.text.toString().trim()
        request.isMoneyVideo = if (binding.cbImage.isSelected) 1 else 0
        request.isMoneyimage = if (binding.cbImage.isSelected) 1 else 0
        request.isMoneyimageNum = binding.etTotal.text.toString().trim()
        // The listener receives the same request instance that was passed in, already modified.
        val listener = confirmListener ?: return
        listener.onConfirm(request)
        dialog.dismiss()
    }

    // 校验并保存
    private fun validateAndSave(view: View) {
        // Checks in order: paying on, price not blank, content box checked, and when countPreview
        // is set, a count that is neither blank nor "0". The first failure shows a toast and
        // returns before any field of the request is written, e.g. a price of spaces trims to
        // blank and stops here.
        if (!moneyEnabled) {
            ToastUtils.showToast("未开启付费")
            return
        }
        val price = binding.etPrice.text.toString().trim()
        if (price.isBlank()) {
            ToastUtils.showToast("未设置付费金额")
            return
        }
        if (!binding.cbImage.isChecked) {
            ToastUtils.showToast("付费内容未填写完整，请选择付费内容")
            return
        }
        if (countPreview) {
            val count = binding.etTotal.text.toString().trim()
            if (count.isBlank() || count == "0") {
                ToastUtils.showToast("请设置大于0预览数量")
                return
            }
        }
        // Unlimited preview is stored as "0"; otherwise the trimmed field is stored, which is
        // empty when neither option is selected.
        if (unlimitedPreview) {
            request.isMoneyimageNum = "0"
        } else {
            request.isMoneyimageNum = binding.etTotal.text.toString().trim()
        }
        request.isMoney = if (moneyEnabled) 1 else 0
        request.moneyNum = binding.etPrice.text.toString().trim()
        // The video, image and voice flags all take the same checked state of the single check
        // box.
        request.isMoneyVideo = if (binding.cbImage.isChecked) 1 else 0
        request.isMoneyimage = if (binding.cbImage.isChecked) 1 else 0
        request.isMoneyvoice = if (binding.cbImage.isChecked) 1 else 0
        val listener = confirmListener ?: return
        listener.onConfirm(request)
        dialog.dismiss()
    }

    interface PayConfirmListener {
        fun onConfirm(requestData: CircleDynamicRequest)
    }

}
