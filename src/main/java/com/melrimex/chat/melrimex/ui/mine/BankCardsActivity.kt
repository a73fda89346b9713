/*
 * Lists the user's withdrawal accounts in a one-column grid followed by an add-account row, a
 * BankCardItem built from fixed strings plus the current userBaseBean. initView sets up the
 * toolbar and seeds the list with only that row; doRequest then asks the presenter for accounts,
 * and getSettlementAccountListSuccess swaps in the returned accounts and appends the row again.
 * Child clicks open screens to add a bank card or Alipay account (request 1001) or to unbind a
 * card (request 1002). onActivityResult then either refetches and rebuilds the list or removes one
 * row.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.Toolbar
import android.view.View

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityBankCardsBinding
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.BankCardItem
import com.melrimex.chat.melrimex.mvp.model.bean.BankCardsEntity
import com.melrimex.chat.melrimex.ui.adapter.BankCardsAdapater
import com.melrimex.chat.melrimex.ui.anchor.mvp.BankCardsContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.BankCardsPresenter
import com.melrimex.chat.melrimex.view.MyRecyLview

class BankCardsActivity : BaseActivity<BankCardsPresenter, ActivityBankCardsBinding>(),
    BankCardsContract.View {

    var bankCardsAdapater: BankCardsAdapater? = null
    private var gridLayoutManager: GridLayoutManager? = null
    var totalList = ArrayList<BankCardItem>()

    init {
        // A span count of 1 makes the grid place one item per row.
        gridLayoutManager = GridLayoutManager(this, 1)
    }

    override fun getSettlementAccountListSuccess(bankCardsEntity: BankCardsEntity) {
        // A null or empty account list leaves the current rows untouched.
        if (!bankCardsEntity.collectionAccounts.isNullOrEmpty()) {
            bankCardsAdapater?.replaceData(bankCardsEntity.collectionAccounts)
            // Appended after replaceData so the add row sits below the accounts; for example, two
            // accounts give three rows. userBaseBean!! requires a non-null user here.
            if (bankCardsAdapater != null) {
                bankCardsAdapater?.addData(
                    BankCardItem(
                        "",
                        ",",
                        "",
                        "",
                        ",",
                        "",
                        "",
                        ",",
                        "",
                        "",
                        ",",
                        "",
                        "",
                        ",",
                        "-1",
                        "",
                        userBaseBean!!,
                        false
                    )
                )
            }
        }
    }

    override fun layoutId(): Int {
        setLiaghtSatusTextBarAndFullScreen(false)
        return R.layout.activity_bank_cards
    }

    override fun initView(savedInstanceState: Bundle?) {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.title = "  提现账号"
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        initRecyView()

    }

    private fun initRecyView() {
        findViewById<MyRecyLview>(R.id.myRecyView).layoutManager = gridLayoutManager
        // Clearing first means every call, including the rebuild after an account is added, starts
        // from exactly one add row and a new adapter over totalList.
        totalList.clear()
        totalList.add(
            BankCardItem(
                "",
                ",",
                "",
                "",
                ",",
                "",
                "",
                ",",
                "",
                "",
                ",",
                "",
                "",
                ",",
                "-1",
                "",
                userBaseBean!!,
                false
            )
        )
        bankCardsAdapater = BankCardsAdapater(R.layout.item_add_acccount, totalList)
        findViewById<MyRecyLview>(R.id.myRecyView).adapter = bankCardsAdapater
        // The tapped view decides the screen. Both add screens share request code 1001 and the
        // unbind screen uses 1002, matching the branches in onActivityResult.
        bankCardsAdapater?.onItemChildClickListener =
            com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                var bankCard = adapter.getItem(position) as BankCardItem
                when (view.id) {
                    R.id.add_banck -> {
                        var intent = Intent(this, AddBankCardActivity::class.java)
                        startActivityForResult(intent,1001)
                    }
                    R.id.add_ali -> {
                        var intent = Intent(this, AddAliPayCardActivity::class.java)
                        startActivityForResult(intent,1001)
                    }
                    R.id.background1 ->{
                        var intent = Intent(this, UnBindBankCardActivity::class.java)
                        // The position travels with the item so the unbind screen can hand it back
                        // for removal.
                        intent.putExtra("BankCardItem",bankCardsAdapater!!.getItem(position))
                        intent.putExtra("position",position)
                        startActivityForResult(intent,1002)
                    }
                }
            }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on a result that carries data; any other result leaves the list as it is.
        if(requestCode == 1001 && data != null){
            presenter?.getSettlementAccountList(Any())

            // Replaces the adapter with one holding only the add row, so account rows reach the
            // new adapter only through a success callback that arrives after this call.
            initRecyView()
        }

        if(requestCode == 1002 && data != null){
            // Expects the returned extras to hold position as an Int and flag as a Boolean; these
            // casts throw if either is missing or of another type.
            var position = data.extras.get("position") as Int
            var flag = data.extras.get("flag") as Boolean
            if(bankCardsAdapater != null){
                // Removes the row at the returned position; for example, unbinding position 0 from
                // [card, add row] leaves only the add row.
                bankCardsAdapater?.remove(position)
            }

        }
    }

    override fun doRequest() {
        presenter?.getSettlementAccountList(Any())
    }

    override fun createPresenter(): BankCardsPresenter {
        return BankCardsPresenter(this)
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
     * Empty because clicks arrive through the toolbar navigation listener and the adapter's
     * child-click listener instead.
     */
    override fun onClick(v: View?) {
    }
}
