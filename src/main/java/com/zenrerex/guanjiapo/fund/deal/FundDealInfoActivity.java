/*
 * Shows one fund deal as a table of labelled rows, plus an apply-state line with an icon. It
 * starts from the DealDetail passed in the extras and renders it through onPrepareData. It then
 * fetches the full detail by serial number and business type, and renders again when the reply
 * parses. Rows are built by reflection: each declared field of DealDetail that carries ShowMark
 * and holds a displayable value becomes one row, labelled with the annotation's placeholder.
 */
package com.zenrerex.guanjiapo.fund.deal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.ShowMark;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.DateFormatUtil;
import com.zenrerex.guanjiapo.common.util.DensityUtils;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.view.TextViewUtil;
import com.zenrerex.guanjiapo.pojo.BusinessTypes;
import com.zenrerex.guanjiapo.pojo.DealDetail;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;

public class FundDealInfoActivity extends BaseActivity {

	@InjectView(R.id.titelCustom)
	TitelCustom titelCustom;
	@InjectView(R.id.tl)
	TableLayout tl;
	@InjectView(R.id.tvApplyState)
	TextView tvApplyState;
	LayoutInflater inflater;
	DealDetail dealDetail;
	private SimpleDateFormat dateTimeFormat;
	private SimpleDateFormat dateFormat;
	/**
	 * Fields of R.array, searched by name so that a ShowMark hint can name the string array that
	 * labels an integer code.
	 */
	private Field[] arrayFields;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fund_deal_info);
		// Taken before anything renders, since createRow inflates every row with it.
		inflater = getLayoutInflater();
		ButterKnife.inject(this);
		dateTimeFormat = new SimpleDateFormat(
				getString(R.string.dateformatyyyyMMddHHmm));
		dateFormat = new SimpleDateFormat(
				getString(R.string.dateformatyyyyMMdd));
		arrayFields = R.array.class.getDeclaredFields();
		initViews();
		onPrepareData();
		onRetry();
	}

	@Override
	public void initViews() {
		super.initViews();
	}

	@Override
	public void onPrepareData() {
		// Null when no detail came in the extras; then nothing is drawn and onRetry sends no
		// request.
		if (dealDetail != null) {
			showDetailRows();
			showApplyState();
		}
	}

	private void showApplyState() {
		String dealStateStr = BusinessTypes.getFundFlowStatus(dealDetail.getBusinessType(), dealDetail.getConfirmState());
		TextViewUtil.setTextWithFallback(tvApplyState, dealStateStr);
		// State 1 gets the ok icon and state 2 the exit icon; any other state leaves the drawables
		// as they were.
		switch (dealDetail.getConfirmState()) {
		case 1:
			tvApplyState.setCompoundDrawablesWithIntrinsicBounds(
					R.mipmap.ok, 0, 0, 0);
			break;
		case 2:
			tvApplyState.setCompoundDrawablesWithIntrinsicBounds(
					R.mipmap.exit, 0, 0, 0);
			break;
		default:
		}
		tvApplyState.setCompoundDrawablePadding(DensityUtils.dp2px(this, 4.0F));
	}

	// 按 ShowMark 注解把详情的各字段显示为表格行
	private void showDetailRows() {
		// Clears earlier rows, because this runs once for the passed detail and again after the
		// detail request succeeds.
		tl.removeAllViews();
		Field[] declaredFields = dealDetail.getClass().getDeclaredFields();
		// Row order follows getDeclaredFields, which Java leaves unordered; the catch at the end
		// of the loop drops only the row whose field fails.
		for (Field field : declaredFields) {
			try {
				Object fieldValue = DataUtil.getFieldValue(dealDetail, field.getName());
				if (fieldValue == null) {
					continue;
				}
				if (fieldValue.getClass() == String.class) {
					ShowMark showMark = field.getAnnotation(ShowMark.class);
					if (showMark != null) {
						if ("".equals(fieldValue)) {
							continue;
						}
						switch (field.getName()) {
						case "ConfirmTime":
							// ConfirmTime and WorkDay values that start with 0001 produce no row.
							if (!String.valueOf(fieldValue).startsWith("0001")) {
								tl.addView(createRow(showMark.placeholder(), String.valueOf(fieldValue)));
							}
							break;
						case "ApplyDate":
							// ApplyDate goes through DateFormatUtil.reformatDate, with the same
							// date pattern as both its input and its output format.
							tl.addView(createRow(showMark.placeholder(), DateFormatUtil.reformatDate(String.valueOf(fieldValue),
											new SimpleDateFormat(getString(R.string.dateformatyyyyMMdd)),
											new SimpleDateFormat(getString(R.string.dateformatyyyyMMdd)))));
							break;
						case "WorkDay":
							if (!String.valueOf(fieldValue).startsWith("0001")) {
								tl.addView(createRow(showMark.placeholder(), DateFormatUtil.reformatDate(String.valueOf(fieldValue), 
										new SimpleDateFormat(getString(R.string.dateformatyyyyMMdd)), 
										new SimpleDateFormat(getString(R.string.dateformatyyyyMMdd)))));
							}
							break;
						default:
							tl.addView(createRow(showMark.placeholder(),String.valueOf(fieldValue)));
							break;
						}
					}
				} else if (fieldValue.getClass() == int.class
						|| fieldValue.getClass() == Integer.class) {
					// An integer of -1 produces no row, and is skipped before the annotation is
					// even checked.
					if (Integer.parseInt(String.valueOf(fieldValue)) == -1) {
						continue;
					}
					ShowMark showMark = field.getAnnotation(ShowMark.class);
					if (showMark != null) {
						switch (field.getName()){
						case "BusinessType":
							// The code is turned into its label through the business-type map.
							tl.addView(createRow(showMark.placeholder(), BusinessTypes.getBusinessTypeDealMap().get(fieldValue)));
							break;
						// ConfirmState and Status get no row; the confirm state is shown by
						// showApplyState instead.
						case "ConfirmState":
							break;
						case "FundMarketing":
							String[] stringArray = getResources().getStringArray(R.array.FundMarketing);
							int parseInt = Integer.parseInt(String.valueOf(fieldValue));
							try {
								// An index outside R.array.FundMarketing is caught here, so only
								// this row is skipped.
								tl.addView(createRow(showMark.placeholder(), stringArray[parseInt]));
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						case "Status":
							break;
						default:
							LogUtil.getInstance().debug("showMark.showContenStrArraysName():"+showMark.hint());
							// Stays 0 when no R.array field matches showMark.hint(); otherwise
							// getInt(null) reads the static resource id.
							int arrayId = 0;
							for (Field arrayField : arrayFields) {
								if (arrayField.getName().equals(showMark.hint())) {
									arrayId = arrayField.getInt(null);
								}
							}
							LogUtil.getInstance().debug("arrayId:"+arrayId);
							LogUtil.getInstance().debug("getResources().getStringArray(arrayId):"+getResources().getStringArray(arrayId));
							String[] stringArray1 = getResources().getStringArray(arrayId);
							// The integer value indexes the resolved array, so a value of 2 shows
							// the array's third entry; a bad id or index is caught by the outer
							// handler.
							tl.addView(createRow(showMark.placeholder(), stringArray1[Integer.parseInt(String.valueOf(fieldValue))]));
							break;
						}
					}
				} else if (fieldValue.getClass() == double.class
						|| fieldValue.getClass() == Double.class) {
					// Doubles equal to -1 or 0 produce no row.
					if (Double.parseDouble(String.valueOf(fieldValue)) == -1 
							|| Double.parseDouble(String.valueOf(fieldValue)) == 0) {
						continue;
					}
					ShowMark showMark = field.getAnnotation(ShowMark.class);
					if (showMark != null) {
						switch (field.getName()) {
						default:
							tl.addView(createRow(showMark.placeholder(), String.valueOf(fieldValue)));
							break;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private View createRow(String title, String content) {
		// Inflated without a parent; the caller adds the row to tl.
		View view = inflater.inflate(R.layout.tablerow_fund_deal_info, null);
		((TextView) view.findViewById(R.id.tvTitel)).setText(title);
		((TextView) view.findViewById(R.id.tvContent)).setText(content);
		return view;
	}

	@Override
	public void initExtras(Bundle bundle) {
		// Reads the detail under the class-name key that FundDealActivity uses when it starts this
		// screen.
		dealDetail = (DealDetail) bundle.getSerializable(DealDetail.class
				.getName());
	}

	@Override
	public void onRetry() {
		if (dealDetail != null) {
			loadDetail(progressDialog);
		}
	}

	public void loadDetail(ProgressDialogFragment progressDialog) {
		// Fills the URL from the current dealDetail's serial number and business type.
		APIUtil.getClient().get(
				this,
				String.format(FinalVarible.API.USER_DEAL_DETAIL_URL,
						dealDetail.getSerialNo(), dealDetail.getBusinessType()),
				new User_getuserdealdetail(progressDialog));
	}

	class User_getuserdealdetail extends BaseAsyncHttpResponseHandler {
		public User_getuserdealdetail(ProgressDialogFragment progressDialog) {
			this.progressDialog = progressDialog;
			setup();
		}

		private void setup() {
			setProgressDialog(this.progressDialog);
			setNoneDataView(FundDealInfoActivity.this.noneDataView);
			setCallback(new Callback() {
				
				@Override
				public boolean onStringResult(String data) {
					LogUtil.getInstance().debug("data:" + data);
					DealDetail sectionFundBalance = DataUtil.parseObject(data, DealDetail.class);
					// A null parse keeps the detail passed in the extras on screen; a parsed
					// detail replaces it and the table is rebuilt.
					if (sectionFundBalance != null) {
						dealDetail = sectionFundBalance;
						onPrepareData();
					}
					return false;
				}
			});
		}
	}

}
