/*
 * Builds a full-width, undimmed dialog that shows the privacy policy when type is 1 or the user
 * agreement when type is 2. The confirm button passes type back to ChoiceListener and then closes
 * the dialog. build() must run before show(), because the Dialog only exists once build creates
 * it.
 */
package app.dialog.agreement

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import com.lvjur.ylj.R

class AgreementDialog(
        private val context: Context,
        val type:Int,
        val listener: ChoiceListener) {
    /**
     * Null until build runs, so show() before build() throws a NullPointerException.
     */
    private var dialog: Dialog? = null


    fun show(){
        dialog!!.show()
    }

    fun build() : AgreementDialog {

        @SuppressLint("InflateParams") val agreementView =
            LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null)

        // Any type other than 1 or 2 keeps the layout's own title and text.
        if (type==1){

            agreementView.findViewById<TextView>(R.id.tv_name).text = "隐私政策"
            agreementView.findViewById<TextView>(R.id.tv_content).setText(R.string.privace)
        }else if (type == 2){
            agreementView.findViewById<TextView>(R.id.tv_name).text = "用户协议"
            agreementView.findViewById<TextView>(R.id.tv_content).setText(R.string.agreement)
        }

        agreementView.findViewById<TextView>(R.id.tv_content).movementMethod = ScrollingMovementMethod.getInstance()

        agreementView.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {

            listener.onChoice(type)
            // The listener runs before the dialog closes.
            dialog!!.dismiss()
        }


        dialog = Dialog(context, R.style.DialogStyle)
        // Zero decor padding plus MATCH_PARENT width let the content span the whole screen width.
        dialog!!.window!!.decorView.setPadding(0,0,0,0)
        val lp: WindowManager.LayoutParams = dialog!!.window!!.attributes
        lp.width= WindowManager.LayoutParams.MATCH_PARENT
        dialog!!.window!!.attributes = lp
        dialog!!.window!!.setDimAmount(0.0f)
        dialog!!.setContentView(agreementView)
        // Returns this so a caller can chain build().show().
        return this
    }

    interface ChoiceListener {

        fun onChoice(choice:Int)

    }

}
