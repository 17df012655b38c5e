/*
 * Gives every request the same response handling on top of AsyncHttpResponseHandler. It puts a
 * progress message into a shared dialog between start and finish and hides or shows a no-data
 * view. A 200 response is parsed into ResultAll and handed to an optional Callback, and other
 * outcomes become toast messages. Callers set the flags and the callback before the request
 * starts, and a callback method that returns true suppresses the default toast. A 401 response
 * also clears the stored user and refreshes the shared client's headers through
 * APIUtil.initClient.
 */
package com.zenrerex.guanjiapo.common.http;

import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenrerex.guanjiapo.R;
import com.zenrerex.guanjiapo.common.CommParam;
import com.zenrerex.guanjiapo.common.MainApplication;
import com.zenrerex.guanjiapo.common.customview.dialog.ProgressDialogFragment;
import com.zenrerex.guanjiapo.common.customview.nonedata.NoneDataView;
import com.zenrerex.guanjiapo.common.util.LogUtil;
import com.zenrerex.guanjiapo.common.util.SPUtils;
import com.zenrerex.guanjiapo.common.util.StringUtil;
import com.zenrerex.guanjiapo.common.util.ToastUtil;
import com.zenrerex.guanjiapo.pojo.ResultAll;
import com.zenrerex.guanjiapo.pojo.UserAssetInfo;
import com.zenrerex.guanjiapo.pojo.UserInfo;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import org.apache.http.Header;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

public class BaseAsyncHttpResponseHandler extends AsyncHttpResponseHandler
{
    /**
     * 方法名称
     */
    private String actionName;

    /**
     * 进度提示信息
     */
    private String progressMessage;

    /**
     * 是否显示进度框
     */
    public boolean showLoading = false;

    /**
     * 菊花进度框
     */
    public ProgressDialogFragment progressDialog;

    /**
     * 是否重试
     */
    public boolean retryable = false;

    /**
     * 无数据视图
     */
    private NoneDataView noneDataView;

    /**
     * 是否返回ResultAll
     */
    private boolean passResultAll = false;

    /**
     * 是否显示Toast
     */
    public boolean showToast = true;

    /**
     * When true, onSuccess toasts a generated success or failure text even without actionName, and
     * showError falls back to the generic server-data error when no other text exists.
     */
    public boolean showDefaultError = false;

    /**
     * Optional; when null, every result falls through to the default toast logic.
     */
    private Callback callback;

    /**
     * 获取无数据视图
     *
     * @return
     */
    public NoneDataView getNoneDataView()
    {
        return noneDataView;
    }

    /**
     * 设置无数据视图
     *
     * @param noneDataView
     */
    public void setNoneDataView(NoneDataView noneDataView)
    {
        this.noneDataView = noneDataView;
    }

    /**
     * 是否显示默认错误
     *
     * @return
     */
    public boolean isShowDefaultError()
    {
        return showDefaultError;
    }

    /**
     * 设置是否显示默认错误
     *
     * @param showDefaultError
     */
    public void setShowDefaultError(boolean showDefaultError)
    {
        this.showDefaultError = showDefaultError;
    }

    /**
     * 获取方法名
     *
     * @return
     */
    public String getActionName()
    {
        return actionName;
    }

    /**
     * 设置方法名
     *
     * @param actionName
     */
    public void setActionName(String actionName)
    {
        this.actionName = actionName;
    }

    public String getProgressMessage()
    {
        return progressMessage;
    }

    public void setProgressMessage(String progressMessage)
    {
        this.progressMessage = progressMessage;
    }

    public boolean isShowLoading()
    {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading)
    {
        this.showLoading = showLoading;
    }

    /**
     * 是否重试
     *
     * @return
     */
    public boolean isRetryable()
    {
        return retryable;
    }

    /**
     * 设置是否重试
     *
     * @param retryable
     */
    public void setRetryable(boolean retryable)
    {
        this.retryable = retryable;
    }

    /**
     * 是否显示提示
     *
     * @return
     */
    public boolean isShowToast()
    {
        return showToast;
    }

    /**
     * 设置是否显示提示
     *
     * @param showToast
     */
    public void setShowToast(boolean showToast)
    {
        this.showToast = showToast;
    }

    /**
     * 是否返回ResultAll
     *
     * @return
     */
    public boolean isPassResultAll()
    {
        return passResultAll;
    }

    /**
     * 设置是否返回ResultAll
     *
     * @param passResultAll
     */
    public void setPassResultAll(boolean passResultAll)
    {
        this.passResultAll = passResultAll;
    }

    /**
     * 获取回调实现类
     *
     * @return
     */
    public Callback getCallback()
    {
        return callback;
    }

    /**
     * 设置回调实现类
     *
     * @param callback
     */
    public void setCallback(Callback callback)
    {
        this.callback = callback;
    }


    public ProgressDialogFragment getProgressDialog()
    {
        return progressDialog;
    }

    public void setProgressDialog(ProgressDialogFragment progressDialog)
    {
        this.progressDialog = progressDialog;
    }

    public BaseAsyncHttpResponseHandler()
    {
        super();
    }

    public BaseAsyncHttpResponseHandler(Looper looper)
    {
        super(looper);
    }

    /**
     * progressMessage is added to the shared dialog here and removed by the same value in onFinish().
     * Changing progressMessage while a request is running would leave the first message in the
     * dialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        LogUtil.getInstance().debug("onStart");

        if (progressDialog != null)
        {
            progressDialog.addMessage(progressMessage);
        }
    }

    @Override
    public void onFinish() {
        // A null dialog means no progress UI was attached, and the request is handled the same way
        // otherwise.
        if (progressDialog != null)
        {
            progressDialog.removeMessage(progressMessage);
        }
        super.onFinish();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
    {
        // Every call to onSuccess hides the no-data view first, including non-200 responses that
        // are then passed to showError below.
        if (noneDataView != null && noneDataView.getVisibility() != View.GONE)
        {
            noneDataView.setVisibility(View.GONE);
        }

        LogUtil.getInstance().debug(this.getClass().getName() + ".onSuccess()");
        LogUtil.getInstance().debug("statusCode " + statusCode);
        if (headers != null)
        {
            for (int i = 0; i < headers.length; i++)
            {
                LogUtil.getInstance().debug("headers " + headers[i].getName() + ":" + headers[i].getValue());
            }
        }

        // Starts empty because new String throws on a null body; the empty text still gets logged,
        // and the status check below routes the null case.
        String strResponseBody = "";
        try
        {
            strResponseBody = new String(responseBody);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        LogUtil.getInstance().debug("new String(responseBody)" + strResponseBody);

        // Only a 200 with a body is parsed; any other status, for example 201, goes to showError
        // with the raw text.
        if (statusCode == HttpURLConnection.HTTP_OK && responseBody != null)
        {
            // The code below allows for a null parse result: the toast branch checks for it, but
            // onResult receives the value unchanged.
            ResultAll resultAll = DataUtil.parseResultString(strResponseBody);

            // Chooses between giving the callback the whole ResultAll or only its result field as
            // text.
            if (passResultAll)
            {
                if (callback != null)
                {
                    try
                    {
                        // True means the callback handled the response and no toast follows; false
                        // falls through to the toast logic. An exception in the callback also ends
                        // handling, silently.
                        if (callback.onResult(resultAll))
                        {
                            return;
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        return;
                    }
                }
            }
            else
            {
                // 返回result
                if (callback != null && resultAll != null && resultAll.getResult() != null && !"null".equals(resultAll.getResult()))
                {
                    // Skipped when result is null or its text is the literal "null", so such
                    // responses go straight to the toast logic.
                    try
                    {
                        if (callback.onStringResult(resultAll.getResult().toString()))
                        {
                            return;
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        return;
                    }
                }
            }

            // A non-empty server message always wins. Otherwise a generated text is shown only
            // when showDefaultError or actionName is set, so with neither set a 200 without a
            // message shows nothing.
            if (showToast && resultAll != null)
            {
                if (!TextUtils.isEmpty(resultAll.getMessage()))
                {
                    ToastUtil.show(MainApplication.getInstance(), resultAll.getMessage(), new int[]{-1});
                    return;
                }
                else
                {
                    if (showDefaultError || actionName != null)
                    {
                        // Example: with actionName "Save", success true gives "Save" followed by
                        // the app_succeed string; success false appends the app_failure string
                        // instead.
                        if (resultAll.getSuccess())
                        {
                            // The send-message action gets its own fixed confirmation text instead
                            // of the name-plus-suffix form.
                            if (actionName != null&&actionName.equals(MainApplication.getInstance().getString(R.string.login_send_messagesend)))
                            {
                                ToastUtil.show(MainApplication.getInstance(), MainApplication.getInstance().getString(R.string.sended_messagesend),
                                        new int[]{-1});
                                return;
                            }
                            // nullToEmpty covers the showDefaultError-only case, where actionName
                            // is null and the toast is just the suffix.
                            ToastUtil.show(MainApplication.getInstance(), StringUtil.nullToEmpty(actionName) + MainApplication.getInstance().getString(R.string.app_succeed),
                                    new int[]{-1});
                            return;
                        }
                        else
                        {
                            ToastUtil.show(MainApplication.getInstance(), StringUtil.nullToEmpty(actionName) + MainApplication.getInstance().getString(R.string.app_failure),
                                    new int[]{-1});
                            return;
                        }
                    }
                }
            }
        }
        else
        {
            LogUtil.getInstance().debug("arg0!=200");
            // No exception text is passed here, so only the status code, the body's message or
            // showDefaultError can produce a toast.
            showError(statusCode, strResponseBody, null);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable)
    {
        LogUtil.getInstance().debug(this.getClass().getName() + ".onFailure()");

        LogUtil.getInstance().debug("statusCode:" + String.valueOf(statusCode));

        if (headers != null)
        {
            for (int i = 0; i < headers.length; i++)
            {
                LogUtil.getInstance().debug("headers " + headers[i].getName() + ":" + headers[i].getValue());
            }
        }

        // Stays empty when the body is null, which makes showError skip body parsing.
        String strResponseBody = "";
        if (null != responseBody)
        {
            try
            {
                strResponseBody = new String(responseBody);
                LogUtil.getInstance().debug("strResponseBody:" + strResponseBody);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        String error = null;
        // Each exception type maps to its own error string and its own mode key for the no-data
        // view: host connection refused, socket or connect timeout, or anything else.
        if (throwable != null)
        {
            LogUtil.getInstance().debug("Throwable1:" + throwable.toString());
            if (throwable instanceof HttpHostConnectException)
            {
                error = MainApplication.getInstance().getString(R.string.app_HttpHostConnectException);
                if (noneDataView != null)
                    noneDataView.show("noN");
            }
            else if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectTimeoutException)
            {
                error = MainApplication.getInstance().getString(R.string.app_TimeoutException);
                if (noneDataView != null)
                    noneDataView.show("noAPI");
            }
            else
            {
                error = MainApplication.getInstance().getString(R.string.app_connectServerDataException);
                if (noneDataView != null)
                    noneDataView.show("");
            }
        }
        else
        {
            LogUtil.getInstance().debug("Throwable1:" + throwable);
        }

        // A callback whose onFailure2 returns true skips showError completely, including the 401
        // logout handling.
        if (callback == null || !callback.onFailure2(statusCode, headers, responseBody, throwable))
        {
            showError(statusCode, strResponseBody, error);
        }
    }

    /**
     * Picks the toast text for a failed or non-200 response, and for 401 also logs the user out
     * locally; it is called from both onSuccess and onFailure.
     */
    public void showError(int statusCode, String strResponseBody, String error)
    {
        // 401 and 203 replace any error passed in, 500 fills one in only when none was given, and
        // other codes keep the passed error, possibly null.
        switch (statusCode)
        {
            case 401:
                error = MainApplication.getInstance().getString(R.string.login_before);
                // Clears the saved user_info and the in-memory user and asset info before calling
                // initClient, because initClient reads the user from CommParam to decide whether
                // to drop the sessionKey header.
                SPUtils.removeKeys(MainApplication.getInstance(), "user_share", new String[]{"user_info"});
                CommParam.getInstance().setUserInfo((UserInfo) null);
                CommParam.getInstance().setUserAssetInfo((UserAssetInfo) null);
                APIUtil.initClient();
                break;

            case 203:
                error = MainApplication.getInstance().getString(R.string.beforeOpenAccount);
                break;

            case 500:
                if (TextUtils.isEmpty(error)) error = MainApplication.getInstance().getString(R.string.app_connectServerDataException);
                break;
        }

        // The 401 logout above happens even when showToast is false; only the message is
        // suppressed.
        if (showToast)
        {
            if (showDefaultError && TextUtils.isEmpty(error))
            {
                error = MainApplication.getInstance().getString(R.string.app_connectServerDataException);
            }
            // A non-empty message in the body overrides every text chosen so far, including the
            // 401 and 203 ones. Example: a 500 whose body carries a message shows that message
            // instead of the generic server-data error.
            if (!TextUtils.isEmpty(strResponseBody))
            {
                ResultAll resultAll = DataUtil.parseResultString(strResponseBody);
                if (resultAll != null && !TextUtils.isEmpty(resultAll.getMessage()))
                {
                    error = resultAll.getMessage();
                }
            }

            // With no text left, for example an unlisted status with no exception, no body message
            // and showDefaultError off, nothing is shown.
            if (!TextUtils.isEmpty(error))
            {
                ToastUtil.show(MainApplication.getInstance(), error, new int[]{-1});
            }
        }
    }

    /************* 回调接口及实现类 **********/
    public interface OnCallback
    {
        public boolean onResult(ResultAll resultAll);

        public boolean onStringResult(String result);

        /**
         * Returning true takes over failure reporting; the handler then skips showError.
         */
        public boolean onFailure2(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable);
    }

    /**
     * Returns false from all three hooks, so the default handling runs; subclasses override only
     * the hook they need. It is a non-static inner class, so creating one needs an enclosing
     * handler instance.
     */
    public class Callback implements OnCallback
    {

        @Override
        public boolean onResult(ResultAll resultAll)
        {
            return false;
        }

        @Override
        public boolean onStringResult(String result)
        {
            return false;
        }

        @Override
        public boolean onFailure2(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable)
        {
            return false;
        }
    }
}
