/*
 * Lists news items held in the local t_FundNew table, paging through them by offset, and refreshes
 * that table from the server. On start and on pull-up, queryNewsPage reads the next page from the
 * database and appends it to the adapter. On pull-down, fetchNews requests the news feed;
 * Fund_getfundnews merges the returned items into the table, empties the list and reloads the
 * first page. Both paths share the paging model, whose page index is the row offset of the next
 * read.
 */
package com.zenrerex.guanjiapo.news;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.FinalVarible;
import com.zenrerex.guanjiapo.common.base.BaseActivity;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.titel.TitelCustom;
import com.zenrerex.guanjiapo.common.http.APIUtil;
import com.zenrerex.guanjiapo.common.http.BaseAsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.common.http.DataUtil;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.StringUtil;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.db.DBBaseDaoImpl;
import com.zenrerex.guanjiapo.pojo.FundNew;
import com.zenrerex.guanjiapo.pojo.PagingModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewsActivity extends BaseActivity {
	@InjectView(R.id.titelCustom)
	TitelCustom titelCustom;
	@InjectView(R.id.pullToRefreshListView)
	PullToRefreshListView pullToRefreshListView;
	ListView listView;
	NewsLVAdapter adapter;

	PagingModel paging;

	public static final int REQUEST_CODE = 0xa0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
		ButterKnife.inject(this);

		// Paging and the adapter must exist before onRetry, which reads the first page into them;
		// initPaging starts at offset 0 with 20 rows per page.
		initPaging();
		initViews();
		onPrepareData();
		onRetry();
	}

	@Override
	public void initViews() {
		super.initViews();
		initListView();
	}

	private void initPaging() {
		paging = new PagingModel();
		paging.setPageIndex(0);
		paging.setPageSizeEvery(20);
	}

	private void initListView() {
		listView = pullToRefreshListView.getRefreshableView();
		
		adapter = new NewsLVAdapter(this,new ArrayList<FundNew>());
		pullToRefreshListView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// Uses id rather than position as the index into newsList, so it relies on
				// NewsLVAdapter's getItemId returning that index.
				bundle.putSerializable(FundNew.class.getName(), adapter.newsList.get((int) id));
				mainApplication.startActivityWithTransition(NewsActivity.this, NewInfoActivity.class, -1, false, bundle);
			}
		});

		pullToRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The pull-down spinner is stopped in Fund_getfundnews.onFinish once the request
				// ends.
				fetchNews(progressDialog);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				queryNewsPage(progressDialog, paging.getPageIndex() + "", paging.getPageSizeEvery() + "");
				// queryNewsPage runs synchronously, so the pull-up spinner can stop at once; the
				// call is posted so it runs after this callback returns.
				rootHandler.post(new Runnable() {
					@Override
					public void run() {
						pullToRefreshListView.onRefreshComplete();
					}
				});
			}
		});
	}

	@Override
	public void onPrepareData() {
	}

	@Override
	public void onRetry() {
		queryNewsPage(progressDialog, paging.getPageIndex() + "", paging.getPageSizeEvery() + "");
	}
	
	/**
	 * 查询本地数据库
	 */
	public void queryNewsPage(ProgressDialogFragment progressDialog, String page, String pageSize) {
		
		if (progressDialog != null)
			progressDialog.addMessage("");
		
		DBBaseDaoImpl<FundNew> newDao = new DBBaseDaoImpl<FundNew>(this, FundNew.class);
		
		// page is a row offset, not a page number. With index 0 and size 20, this reads the 20
		// newest rows by transactionnumber, and the next call reads "limit 20,20".
		List<FundNew> list = newDao.findListBySql("select * from t_FundNew order by transactionnumber desc limit ?,?",new String[]{page,pageSize});
		LogUtil.getInstance().debug("list1:" + list);
		for(FundNew fn:list){
			System.out.println("list1:" + fn);
		}
		if (list != null) {
			if (list.size() > 0) {
				// The offset moves by a full page even when fewer rows came back; an empty result
				// leaves it unchanged and shows the no-more-data toast.
				paging.setPageIndex(paging.getPageIndex() + paging.getPageSizeEvery());
				
				adapter.newsList.addAll(list);
				adapter.notifyDataSetChanged();
			} else {
				ToastUtil.show(this, R.string.app_list_noMoreData);
			}
		}
		
		if (progressDialog != null)
			progressDialog.removeMessage("");
	}
	
	public void fetchNews(ProgressDialogFragment progressDialog) {
		 // Sends a GET through the shared client; Fund_getfundnews handles the response with the
		 // given dialog.
		 APIUtil.getClient().get(this, FinalVarible.API.FUND_NEWS_URL, new Fund_getfundnews(progressDialog));
	}
	
	class Fund_getfundnews extends BaseAsyncHttpResponseHandler {

		/**
		 * progressDialog is stored before setupRequest, which hands it to the base handler.
		 */
		public Fund_getfundnews(ProgressDialogFragment progressDialog) {
			this.progressDialog = progressDialog;
			setupRequest();
		}

		@Override
		public void onFinish() {
			super.onFinish();
			// Ends the pull-down refresh whether the request succeeded or failed.
			pullToRefreshListView.onRefreshComplete();
		}

		private void setupRequest() {
			setProgressDialog(progressDialog);
			setCallback(new Callback() {
				@Override
				public boolean onStringResult(String result) {
					LogUtil.getInstance().debug("data:" + result);

					// The body is parsed as a JSON array of FundNew objects.
					ArrayList<FundNew> data = DataUtil.gson.fromJson(result, new TypeToken<ArrayList<FundNew>>() {
					}.getType());

					if (data != null) {
						DBBaseDaoImpl<FundNew> newDao = new DBBaseDaoImpl<FundNew>(NewsActivity.this,
								FundNew.class);
						
						List<FundNew> list1 = newDao.findAll();
						LogUtil.getInstance().debug("list1:" + list1);
						for(FundNew fn:list1){
							System.out.println("list1:" + fn);
						}
						
						// 取出最大TransactionNumber
						List<Map<String, String>> listMap2 = newDao
								.rawQuery("select max(transactionnumber) maxnumber from t_FundNew ",null);
						for(Map<String, String> map2:listMap2){
							System.out.println("listMap2: maxnumber:" + map2.get("maxnumber"));
						}
						for (FundNew fundnew : data) {
							// A failure on one item is printed, and the loop moves on to the next.
							try {
								// The maximum is read once before the loop, so each item is
								// compared with the table's maximum before this batch. For
								// example, with max 50, items 51 and 52 are inserted, while item
								// 49 goes through saveOrUpdate keyed by TransactionNumber. An
								// empty result map inserts everything.
								if (listMap2 == null || listMap2.size() == 0 || fundnew.TransactionNumber> StringUtil.parseNumber(listMap2.get(0).get("maxnumber"))) {
									Long fundnewID = newDao.insert(fundnew);
									LogUtil.getInstance().debug("fundnewID:" + fundnewID);
								} else {
									// create or update
									newDao.saveOrUpdate(fundnew, fundnew.TransactionNumber);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						
						List<FundNew> list2 = newDao.findAll();
						LogUtil.getInstance().debug("list2:" + list2);
						for(FundNew fn:list2){
							System.out.println("list:" + fn.Title);
						}
					}

					// The list is reset and reread from offset 0 even when parsing yielded null,
					// without a progress dialog, so the screen shows the newest page of the merged
					// table.
					adapter.newsList.clear();
					paging.setPageIndex(0);
					queryNewsPage(null, paging.getPageIndex() + "", paging.getPageSizeEvery() + "");
					return false;
				}
			});
		}
	}
}
