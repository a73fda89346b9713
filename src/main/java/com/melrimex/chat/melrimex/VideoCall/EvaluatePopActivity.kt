/*
 * Collects a post-call rating for the account described by an EvaluatePopACBean passed in the
 * launching Intent, then submits it through EvaluatePopPresenter. The companion helper starts the
 * screen for a result. initView fills the summary views from the bean, builds a two-column grid of
 * labels from a string array, wires the five star images and the submit button to onClick, and
 * preselects five stars. onClick keeps the shared star and labelSel state in step with what is
 * visible. Its submit branch turns that state and the comment text into an EvaluatePoprequstBean,
 * and when the presenter reports success the activity returns result code finsiLst and closes.
 */
package com.melrimex.chat.melrimex.VideoCall

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.valvavik.im.ui.chat.mvp.EvaluatePopContract
import cn.valvavik.im.ui.chat.mvp.EvaluatePopPresenter

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityEvaluatePopBinding
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.EvaluatePopACBean
import com.melrimex.chat.melrimex.mvp.model.bean.EvaluatePoprequstBean
import com.melrimex.chat.melrimex.ui.adapter.EvaluateSomeAdapter
import com.melrimex.chat.melrimex.utils.GlideApp

class EvaluatePopActivity : BaseActivity<EvaluatePopPresenter, ActivityEvaluatePopBinding>(), EvaluatePopContract.View {
    /**
     * Called by the presenter after a successful submission; the result code equals the request
     * code used by giveAEvaluateToAnchor, so a caller can match both against finsiLst.
     */
    override fun submitEvaluateSucess(string: Any) {
        showToast(this, getString(R.string.evluasuceess))
        setResult(finsiLst)
        finish()
    }


    /**
     * Left empty because nothing is fetched on start; all shown data comes from the Intent extra.
     */
    override fun doRequest() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // The cast throws if the "evaluate" extra is missing, so every later evaluate!! in this
        // class relies on this line having run first.
        evaluate = intent.getSerializableExtra("evaluate") as EvaluatePopACBean
        GlideApp.with(this).load(evaluate!!.headImag).circleCrop().into(findViewById<ImageView>(R.id.headImg))
        findViewById<TextView>(R.id.nickname).setText(evaluate!!.nickname)
        findViewById<TextView>(R.id.during).setText(evaluate!!.timeDuring)
        // The diamond cost is shown as the number followed by a unit suffix.
        findViewById<TextView>(R.id.diamndCost).setText("${evaluate!!.costDiamand}钻石")
        findViewById<TextView>(R.id.containsGift).setText("${evaluate!!.containsGift}")

       // Label choices come from the evaluate string array; the click handler below indexes this
       // same list by position, so its order must match what the adapter shows.
       var datalabe:ArrayList<String> =   resources.getStringArray(R.array.evaluate).toMutableList() as ArrayList<String>
        var gridLayoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rvLabelList).layoutManager = gridLayoutManager
        var eavlu = EvaluateSomeAdapter(R.layout.item_evalute, datalabe)
        findViewById<RecyclerView>(R.id.rvLabelList).adapter = eavlu
        // Tapping a label toggles its membership in labelSel: if it is present it is removed,
        // otherwise it is added, so a label never appears twice. The adapter is then given
        // labelSel and redrawn.
        eavlu.setOnItemClickListener { adapter, view, position ->
            if (labelSel.contains(datalabe[position])) {
                labelSel.remove(datalabe[position])
                eavlu.setList(labelSel)
                eavlu.notifyDataSetChanged()
            } else {
                labelSel.add(datalabe[position])
                eavlu.setList(labelSel)

                eavlu.notifyDataSetChanged()
            }
        }
        // The activity itself is the click listener for the five stars and the submit button;
        // onClick tells them apart by comparing the clicked view.
        findViewById<ImageView>(R.id.ima1).setOnClickListener(this as View.OnClickListener)
        findViewById<ImageView>(R.id.ima2).setOnClickListener(this as View.OnClickListener)
        findViewById<ImageView>(R.id.ima3).setOnClickListener(this as View.OnClickListener)
        findViewById<ImageView>(R.id.ima4).setOnClickListener(this as View.OnClickListener)
        findViewById<ImageView>(R.id.ima5).setOnClickListener(this as View.OnClickListener)
        findViewById<TextView>(R.id.btSubmit).setOnClickListener(this as View.OnClickListener)

        // Simulating a tap on the fifth star makes five the starting rating and hides the comment
        // box and label grid before the user does anything.
        findViewById<ImageView>(R.id.ima5).performClick()
    }

    override fun layoutId(): Int {
        return R.layout.activity_evaluate_pop
    }

    override fun createPresenter(): EvaluatePopPresenter {
        return EvaluatePopPresenter(this)
    }

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }

    override fun showFailMessge(msg: String) {
        showToast(this, msg)
    }

    /**
     * Null until initView reads the Intent extra.
     */
    var evaluate: EvaluatePopACBean? = null
    /**
     * Current rating: 0 before any star is tapped and 1 to 5 afterwards; submit refuses to send 0.
     */
    var star = 0
    /**
     * Labels chosen by the user, kept in tap order; cleared whenever a rating of 3 or more is
     * picked.
     */
    var labelSel = arrayListOf<String>()
    /**
     * Each star branch paints stars 1 to n orange and the rest gray, then records n; a click on
     * any view that matches no branch does nothing.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.ima1) -> {
                findViewById<ImageView>(R.id.ima1).setImageResource(R.mipmap.star_orange)
                findViewById<ImageView>(R.id.ima2).setImageResource(R.mipmap.star_gray)
                findViewById<ImageView>(R.id.ima3).setImageResource(R.mipmap.star_gray)
                findViewById<ImageView>(R.id.ima4).setImageResource(R.mipmap.star_gray)
                findViewById<ImageView>(R.id.ima5).setImageResource(R.mipmap.star_gray)
                // Ratings of 1 or 2 show the comment box and label grid, and submit then requires
                // at least one of them.
                findViewById<EditText>(R.id.editetext).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rvLabelList).visibility = View.VISIBLE
                star = 1
            }
            findViewById<ImageView>(R.id.ima2) -> {
                findViewById<ImageView>(R.id.ima1).setImageResource(R.mipmap.star_orange)
                findViewById<ImageView>(R.id.ima2).setImageResource(R.mipmap.star_orange)
                findViewById<ImageView>(R.id.ima3).setImageResource(R.mipmap.star_gray)
                findViewById<ImageView>(R.id.ima4).setImageResource(R.mipmap.star_gray)
                findViewById<ImageView>(R.id.ima5).setImageResource(R.mipmap.star_gray)
                findViewById<EditText>(R.id.editetext).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rvLabelList).visibility = View.VISIBLE
                star = 2

            }
            findViewById<ImageView>(R.id.ima3) -> {
                findViewById<ImageView>(R.id.ima1).setImageResource(R.mipmap.star_orange)
                findViewById<ImageView>(R.id.ima2).setImageResource(R.mipmap.star_orange)
                findViewById<ImageView>(R.id.ima3).setImageResource(R.mipmap.star_orange)
                findViewById<ImageView>(R.id.ima4).setImageResource(R.mipmap.star_gray)
                findViewById<ImageView>(R.id.ima5).setImageResource(R.mipmap.star_gray)
                // Ratings of 3 to 5 hide both inputs and wipe any labels and text already entered,
                // so switching from 2 stars to 4 sends an empty label and comment.
                findViewById<EditText>(R.id.editetext).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rvLabelList).visibility = View.GONE
                labelSel.clear()
                findViewById<EditText>(R.id.editetext).setText("")
                star = 3

            }
            findViewById<ImageView>(R.id.ima4) -> {
                findViewById<ImageView>(R.id.ima1).setImageResource(R.mipmap.star_orange)
                findViewById<ImageView>(R.id.ima2).setImageResource(R.mipmap.star_orange)
                findViewById<ImageView>(R.id.ima3).setImageResource(R.mipmap.star_orange)
                findViewById<ImageView>(R.id.ima4).setImageResource(R.mipmap.star_orange)
                findViewById<ImageView>(R.id.ima5).setImageResource(R.mipmap.star_gray)
                findViewById<EditText>(R.id.editetext).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rvLabelList).visibility = View.GONE
                labelSel.clear()
                findViewById<EditText>(R.id.editetext).setText("")
                star = 4

            }
            findViewById<ImageView>(R.id.ima5) -> {
                findViewById<ImageView>(R.id.ima1).setImageResource(R.mipmap.star_orange)
                findViewById<ImageView>(R.id.ima2).setImageResource(R.mipmap.star_orange)
                findViewById<ImageView>(R.id.ima3).setImageResource(R.mipmap.star_orange)
                findViewById<ImageView>(R.id.ima4).setImageResource(R.mipmap.star_orange)
                findViewById<ImageView>(R.id.ima5).setImageResource(R.mipmap.star_orange)
                findViewById<EditText>(R.id.editetext).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rvLabelList).visibility = View.GONE
                labelSel.clear()
                findViewById<EditText>(R.id.editetext).setText("")
                star = 5

            }
            findViewById<TextView>(R.id.btSubmit) -> {
                // While no star is chosen, a toast asks for a score and nothing is sent.
                if (star == 0) {
                    showToast(this, "请打分")
                    return
                }
                // Low ratings need either a label or a comment
                if (star < 3) {
                    // Example: 2 stars, no labels and a comment of only spaces fails after
                    // trimming, so a toast is shown and the method returns; one selected label
                    // alone is enough to pass.
                    if (labelSel.isEmpty()) {
                        if (findViewById<EditText>(R.id.editetext).text.toString().trim().isEmpty()) {
                            showToast(this, "请给评语")
                            return
                        }
                    }
                }

                // Joins the labels with a comma after each one: labels "a" and "b" give "a,b,",
                // and no labels give an empty string.
                var label = ""
                for (labelt in (0..labelSel.size - 1)) {
                    label += labelSel[labelt] + ","
                }
                // The request carries the bean's uuid, the rating as text, the joined labels, the
                // trimmed comment and the call record uuid; presenter is nullable, so nothing is
                // sent if it is absent.
                presenter?.submitEvaluate(EvaluatePoprequstBean(
                        evaluate!!.uuid,
                        star.toString(),
                        label, findViewById<EditText>(R.id.editetext).text.toString().trim(), evaluate!!.callRecordUuid)
                )
            }

        }
    }


    companion object {
        /**
         * Used both as the request code when launching and as the result code on success.
         */
        val finsiLst = 1005
        /**
         * Starts this screen for a result from the given activity, passing the bean as a
         * Serializable extra under the key that initView reads.
         */
        fun giveAEvaluateToAnchor(evaluate: EvaluatePopACBean, activity: Activity) {
            var iEvaluateToAnchor = Intent(activity, EvaluatePopActivity::class.java)
            iEvaluateToAnchor.putExtra("evaluate", evaluate)
            activity.startActivityForResult(iEvaluateToAnchor, finsiLst)
        }
    }

    /**
     * Every key other than back goes to the default handling; the back branch skips super and
     * returns false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is swallowed here
        if (keyCode == KeyEvent.KEYCODE_BACK) {

        } else {
            return super.onKeyDown(keyCode, event)
        }
        return false
    }
}
