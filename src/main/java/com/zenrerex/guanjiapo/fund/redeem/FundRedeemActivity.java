/*
 * Lets the user redeem part or all of a held fund. The Fund comes from the launching extras, and
 * its bank cards are listed. The screen shows the checked card's available volume, minimum
 * redemption and minimum holding. Card clicks and edits to the amount both go through
 * updateSubmitButton, which decides whether tvNext is enabled. Next packs the fund, the amount, a
 * redeem flag and the card into a Bundle and opens FundRedeemPreviewActivity for a result. An OK
 * result from that screen is handed to mainApplication.finishActivityWithResult.
 */
package com.zenrerex.guanjiapo.fund.redeem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.bankcard.BankCardSelectVAdapter;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.base.EditTextWatcher;
import com.zenrerex.guanjiapo.common.customview.activity.WebActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.TextViewDialogFragment;
import com.zenrerex.guanjiapo.common.customview.scrollview_util.ListView_inScrollView;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.common.util.view.ViewUtil;
import com.zenrerex.guanjiapo.pojo.Fund;
import com.zenrerex.guanjiapo.pojo.HoldFundBank;

import java.util.ArrayList;

/**
 * 基金赎回页面
 */
public class FundRedeemActivity extends BaseActivity implements View.OnClickListener {

  	/**
  	 * Request code for the preview screen. onActivityResult acts only on results that carry it.
  	 */
  	public static final int redeemRequestCode = 0x28;

    @InjectView(R.id.titelCustom)
    TitelCustom titelCustom;
    @InjectView(R.id.tvOutFundName)
    TextView tvOutFundName;
    @InjectView(R.id.tvTransferUsableMoney)
    TextView tvTransferUsableMoney;
    @InjectView(R.id.tvRate)
    TextView tvRate;
    @InjectView(R.id.llOutFund)
    LinearLayout llOutFund;
    @InjectView(R.id.lvBankCard)
    ListView_inScrollView lvBankCard;
    @InjectView(R.id.etMoney)
    EditText etMoney;
    @InjectView(R.id.tvAllMoney)
    TextView tvAllMoney;
    @InjectView(R.id.tvFundRedeemMinRedeem)
    TextView tvFundRedeemMinRedeem;
    @InjectView(R.id.tvMinHold)
    TextView tvMinHold;
    @InjectView(R.id.rbRedeemFlag1)
    RadioButton rbRedeemFlag1;
    @InjectView(R.id.rbRedeemFlag0)
    RadioButton rbRedeemFlag0;
    @InjectView(R.id.rg)
    RadioGroup rg;
    @InjectView(R.id.tvNext)
    TextView tvNext;
    @InjectView(R.id.sv)
    ScrollView sv;
	
    /**
     * Backs lvBankCard. The list's checked position indexes into bankCardAdapter.cards, so the two
     * must stay in step.
     */
    BankCardSelectVAdapter<HoldFundBank> bankCardAdapter;

    private String title;
    private Fund fund;
    /**
     * Created on first need and then reused for both the not-enough-volume hint and the
     * over-maximum hint, with setContent swapping the text.
     */
    private TextViewDialogFragment dialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_redeem);
        // Views must be injected before initViews, which uses the fields at once. onPrepareData
        // then fills them from fund.
        ButterKnife.inject(this);
        initViews();
        onPrepareData();
        onRetry();
    }

    @Override
    public void initExtras(Bundle extras) {
        // When no Fund is found the screen toasts and calls finish, but execution carries on, so
        // fund can still be null afterwards. bindFund, updateSubmitButton and the Next and
        // all-money clicks check for that.
        fund = (Fund) extras.getSerializable(Fund.class.getName());
        if (fund == null) {
            ToastUtil.show(this, R.string.app_parameterError, -1);
            finish();
        }
        // Same "titel" key this screen writes when it opens WebActivity. setupTitleClick shows the
        // value only if it is non-empty.
        title = extras.getString("titel");
    }

    @Override
    public void initViews() {
        super.initViews();
        initBankCardList();
        // After each edit, the amount is trimmed by TextViewUtil.trimDecimal and the enabled state
        // of the button is worked out again.
        etMoney.addTextChangedListener(new EditTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                TextViewUtil.trimDecimal(etMoney);
                updateSubmitButton();
            }
        });
        // tvNext is clickable from the start. Until etMoney changes, onClick's own checks are what
        // stop an empty amount or a missing card.
        tvNext.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        tvNext.setOnClickListener(this);

        //set on click listener
        tvRate.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
        tvRate.setOnClickListener(this);
        //set on click listener end
    }

    private void initBankCardList() {
        bankCardAdapter = new BankCardSelectVAdapter<>(this, new ArrayList<HoldFundBank>());
        lvBankCard.setAdapter(bankCardAdapter);
        // Single choice mode gives getCheckedItemPosition its meaning, and that position is the
        // only record of which card is selected.
        lvBankCard.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvBankCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is checked first so that bindSelectedBank and updateSubmitButton read
                // the new position.
                lvBankCard.setItemChecked(position, true);
                bindSelectedBank();
                updateSubmitButton();
            }
        });
    }

    /**
     * Needs a fund, non-empty text and a checked card. It then parses the amount and tests it
     * against the checked card's limits. A passing amount enables tvNext and returns early. Every
     * other path ends in the disabled state at the bottom, including a caught exception.
     */
    final void updateSubmitButton() {
        try {
            if (fund != null && !TextUtils.isEmpty(etMoney.getText())
                    && lvBankCard.getCheckedItemPosition() != ListView.INVALID_POSITION) {

                double money = Double.parseDouble(etMoney.getText().toString());
                HoldFundBank holdFundBank = bankCardAdapter.cards.get(lvBankCard.getCheckedItemPosition());
                // When the amount exceeds avaVol, the field is rewritten to avaVol in app_num_2
                // format and money is parsed again from that text. Example: avaVol 100 and input
                // 150 gives a field reading 100 in that format and shows the hint. If that text
                // parses back to exactly avaVol, the full-redemption case below passes.
                if (money > holdFundBank.getAvaVol()) {

                    TextViewUtil.setFormattedText(etMoney, getString(R.string.app_num_2), new Object[]{holdFundBank.getAvaVol()});
                    money = Double.parseDouble(etMoney.getText().toString());

                    if (dialogFragment == null)
                        dialogFragment = TextViewDialogFragment.newInstance(getString(R.string.app_dialog_hint), getString(R.string.notAvaVol), null);
                    else dialogFragment.setContent(getString(R.string.notAvaVol));
                    // dialogLocked comes from the base class. The isVisible check keeps the dialog
                    // from being shown a second time while it is already up.
                    if (!dialogLocked && !dialogFragment.isVisible())
                        dialogFragment.show(getFragmentManager(), TextViewDialogFragment.class.getName());
                }
                // && binds tighter than ||, so this reads (money >= the selected card's floored
                // minimum AND the rest left on that card >= its minHold) OR (money equals the
                // card's whole available volume). Example: avaVol 100, minRedeem 10, minHold 20:
                // 50 passes (50 left), 90 fails (10 left), 100 passes as a full redemption, 5 fails.
                if (money >= Math.max(holdFundBank.getMinRedeem(), 0.01) && holdFundBank.getAvaVol() - money >= holdFundBank.getMinHold() || (money > 0 && money == holdFundBank.getAvaVol())) {
                    tvNext.setBackgroundResource(R.drawable.bg_tv_submit);
                    tvNext.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
                    tvNext.setOnClickListener(this);
                    return;
                }
            }
        } catch (Exception e) {
            // A NumberFormatException, for example from a lone ".", ends up here and leaves the
            // button disabled.
            e.printStackTrace();
        }

        // Disabling both swaps the background and removes both listeners, so taps really do
        // nothing rather than only looking inactive.
        tvNext.setBackgroundResource(R.drawable.bg_tv_submit_def);
        tvNext.setOnTouchListener(null);
        tvNext.setOnClickListener(null);
    }

    @Override
    public void setupTitleClick() {
        super.setupTitleClick();
        if (!TextUtils.isEmpty(title))
            titelCustom.tvTitle.setText(title);
    }


    @Override
    public void onPrepareData() {
        bindFund();
    }

    /**
     * Order matters: bindBankCards loads the cards and checks the first one before
     * bindSelectedBank reads the checked position.
     */
    private void bindFund() {
        if (fund != null) {
            bindBankCards();
            bindSelectedBank();
            TextViewUtil.setTextWithFallback(tvOutFundName, fund.getFundName());
        }
    }

    private void bindBankCards() {
        // Clearing before refilling keeps repeated binds from duplicating cards. With no held
        // banks the list stays empty and nothing is checked, which sends bindSelectedBank to its
        // no-data branch.
        bankCardAdapter.cards.clear();
        if (fund != null && fund.getHoldFundBanks() != null)
            bankCardAdapter.cards.addAll(fund.getHoldFundBanks());
        bankCardAdapter.notifyDataSetChanged();
        if (bankCardAdapter.cards.size() != 0) lvBankCard.setItemChecked(0, true);
    }

    /**
     * With a checked card, fills the three limit lines from it and enables tvAllMoney. With no
     * checked card, shows the no-data text in those lines and disables tvAllMoney.
     */
    final void bindSelectedBank() {
        if (lvBankCard.getCheckedItemPosition() != ListView.INVALID_POSITION) {
            HoldFundBank holdFundBank = bankCardAdapter.cards.get(lvBankCard.getCheckedItemPosition());

            String format = getString(R.string.app_num_2);
            String str = getString(R.string.app_num_2, holdFundBank.getAvaVol());
            TextViewUtil.setFormattedText(tvTransferUsableMoney, getString(R.string.TransferUsableMoney), new Object[]{str});
            // The colour span runs from index 4 to one before the end, so it assumes the
            // TransferUsableMoney template puts four characters before the amount and one after
            // it.
            TextViewUtil.setSpan(tvTransferUsableMoney,
                    new ForegroundColorSpan(getResources().getColor(R.color.titel_bg)),
                    4, tvTransferUsableMoney.getText().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Uses the same 0.01 floor as updateSubmitButton, so the shown minimum matches the
            // enforced one. A card whose minRedeem is 0 both shows and enforces 0.01.
            double minRedeem = Math.max(holdFundBank.getMinRedeem(), 0.01);
            str = String.format(format, minRedeem);
            TextViewUtil.setFormattedText(tvFundRedeemMinRedeem, getString(R.string.FundRedeemMinRedeem), new Object[]{str});
            // Colours the str.length() characters just before the last one, which is the inserted
            // amount. Example: text of length 20 with str "10.00" gives a span from index 14 to
            // 19.
            TextViewUtil.setSpan(tvFundRedeemMinRedeem,
                    new ForegroundColorSpan(getResources().getColor(R.color.titel_bg)),
                    tvFundRedeemMinRedeem.getText().length() - 1 - str.length(),
                    tvFundRedeemMinRedeem.getText().length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            str = String.format(format, holdFundBank.getMinHold());
            TextViewUtil.setFormattedText(tvMinHold, getString(R.string.FundRedeemMinHold), new Object[]{str});
            TextViewUtil.setSpan(tvMinHold,
                    new ForegroundColorSpan(getResources().getColor(R.color.titel_bg)),
                    tvMinHold.getText().length() - 1 - str.length(),
                    tvMinHold.getText().length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvAllMoney.setOnTouchListener(new ViewUtil.OnTouchListener_view_transparency());
            tvAllMoney.setOnClickListener(this);
            tvAllMoney.setBackgroundResource(R.drawable.bg_tv_submit);
        } else {
            TextViewUtil.setFormattedText(tvTransferUsableMoney, getString(R.string.TransferUsableMoney), new Object[]{getString(R.string.app_noData)});
            TextViewUtil.setFormattedText(tvFundRedeemMinRedeem, getString(R.string.FundRedeemMinRedeem), new Object[]{getString(R.string.app_noData)});
            TextViewUtil.setFormattedText(tvMinHold, getString(R.string.FundRedeemMinHold), new Object[]{getString(R.string.app_noData)});
            // Only the branch with no checked card sets the hint, using 0.01 as the minimum.
            etMoney.setHint(String.format(getString(R.string.withdrawNormalMinMoney), 0.01d));

            tvAllMoney.setOnTouchListener(null);
            tvAllMoney.setOnClickListener(null);
            tvAllMoney.setBackgroundResource(R.drawable.bg_tv_submit_def);
        }
    }

    @Override
    public void onRetry() {
        if (fund != null) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with redeemRequestCode is passed on. Any other result leaves this
        // screen as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case redeemRequestCode:
                    mainApplication.finishActivityWithResult(this, Activity.RESULT_OK, Activity.RESULT_OK, data);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAllMoney:

                if (fund != null) {
                    // tvAllMoney gets its listener only in bindSelectedBank's branch with a
                    // checked card, which is why this reads the checked position directly. Setting
                    // the text runs the watcher, which works out the button state again.
                    HoldFundBank holdFundBank = bankCardAdapter.cards.get(lvBankCard.getCheckedItemPosition());
                    etMoney.setText(String.format(getString(R.string.app_num_2), holdFundBank.getAvaVol()));
                }
                break;
            case R.id.tvNext:
                if (fund == null) return;
                if (TextUtils.isEmpty(etMoney.getText())) return;
                if (lvBankCard.getCheckedItemPosition() == ListView.INVALID_POSITION) return;

                double money = Double.parseDouble(etMoney.getText().toString());
                // The fund-wide maxRedeem is checked only here, at submit time, while the per-card
                // limits are checked as the user types. An amount above the maximum shows the hint
                // and stops the submit.
                if (money > fund.getMaxRedeem()) {
                    if (dialogFragment == null)
                        dialogFragment = TextViewDialogFragment.newInstance(getString(R.string.app_dialog_hint), String.format(getString(R.string.notMaxRedeem), fund.getMaxRedeem()), null);
                    else dialogFragment.setContent(String.format(getString(R.string.notMaxRedeem), fund.getMaxRedeem()));
                    if (!dialogLocked && !dialogFragment.isVisible())
                        dialogFragment.show(getFragmentManager(), TextViewDialogFragment.class.getName());
                    return;
                }
                int redeemFlag;
                // When no radio button is checked, the flag is 0, the same as rbRedeemFlag0.
                if (rg.getCheckedRadioButtonId() == R.id.rbRedeemFlag1) redeemFlag = 1;
                else if (rg.getCheckedRadioButtonId() == R.id.rbRedeemFlag0) redeemFlag = 0;
                else redeemFlag = 0;

                // Starts from this screen's own extras, so whatever the caller passed reaches the
                // preview screen, with the redeem keys added on top.
                Bundle b = getIntent() != null ? getIntent().getExtras() : null;
                if (b == null) b = new Bundle();
                b.putSerializable(Fund.class.getName(), fund);
                // The amount is parsed again here, trimmed, separately from money above.
                b.putDouble("RedeemAmount", Double.parseDouble(etMoney.getText().toString().trim()));
                b.putInt("RedeemFlag", redeemFlag);

                HoldFundBank holdFundBank = bankCardAdapter.cards.get(lvBankCard.getCheckedItemPosition());
                b.putSerializable(HoldFundBank.class.getName(), holdFundBank);
                mainApplication.startActivityForResultWithTransition(this, FundRedeemPreviewActivity.class, Activity.RESULT_OK, redeemRequestCode, b);
                break;
            case R.id.tvRate:
                Bundle bundle = new Bundle();
                bundle.putString("titel", getString(R.string.bottom_fund) + getString(R.string.RateLabel) + getString(R.string.app_details));
                // The fund code fills in the URL template, and the page title is built from three
                // resource strings.
                bundle.putString("loadUrl", String.format(FinalVarible.API.FUND_DETAIL_SHARE_URL, fund.getFundCode()));
                mainApplication.startActivityWithTransition(this, WebActivity.class, Activity.RESULT_OK, false, bundle);
                break;
        }
    }
}
