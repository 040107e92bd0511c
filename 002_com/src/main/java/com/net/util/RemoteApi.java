/*
 * Static request helpers for the auction client: each public method first checks connectivity
 * through ActivityUtil, shows a toast and returns early when offline, otherwise builds a parameter
 * map and hands the URL, map, expected result class, handler object and callback name to
 * MyQuery.ajax. Most account methods read the session token from App.mUserLoginInfoResult, so
 * login must have filled that object first. Dereferencing it while it is null throws
 * NullPointerException. Catalogue methods add the token only when it exists, so guests can browse.
 * appRecharge is the exception: it posts synchronously through SimpleClient and returns the
 * response body as a String.
 */
package com.net.util;

import com.selleza.view.App;
import com.selleza.view.SimpleClient;
import com.net.result.BalancehistorylistResult;
import com.net.result.ClientUpdateResult;
import com.net.result.ErrorResult;
import com.net.result.GetAddressListResult;
import com.net.result.GetAuctionHistorylistResult;
import com.net.result.GetCasePiclistResult;
import com.net.result.GetCategorylistResult;
import com.net.result.GetCreditPiclistResult;
import com.net.result.GetDingdanlistResult;
import com.net.result.GetGoodsPricelistResult;
import com.net.result.GetGoodslistResult;
import com.net.result.GetPayBidslistResult;
import com.net.result.GoodsInfoResult;
import com.net.result.UserBalanceInfoResult;
import com.net.result.UserLoginInfoResult;
import com.net.result.UserRegisterInfoResult;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 类说明：调用Restful API 类
 * 
 */
public class RemoteApi {

	private static final String TAG = "RemoteApi";
	/**
	 * Public base address constant for other classes; every request method below builds its own
	 * full address instead of joining onto this one.
	 */
	public static final String websiteUrl = "http://www.portal-site.example/app/";
	public static final String appkey = "01234567890123456789";
	/**
	 * Public default page size; the list methods here take page size as a String argument, so this
	 * constant only applies when a caller converts and passes it.
	 */
	public static final int pagesize = 10;
	
	/**
	 * Asks the server about a newer client by sending the platform name and App.versionName.
	 * Returns false only when offline, after the toast. True means the request was handed to
	 * MyQuery, not that an update exists; the ClientUpdateResult reaches the handler through the
	 * callback.
	 */
	public static boolean appUpdate(MyQuery aq, Object handler, String callback)
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return false;
		}
		
		String url = "http://app.auction-service.example/index/version";
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("os", "android");
		param.put("version", App.versionName);
		aq.ajax(url, param, ClientUpdateResult.class, handler, callback);
		
		return true;
	}
	
	/**
	 * 登录
	 */
	public static void appLogin(MyQuery aq, Object handler,String name, String password,  String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return;
		}
		
		// Clears the stored App.mZhifuMiMa value before each login attempt, so a value kept from
		// an earlier session does not carry over into the new one.
		App.mZhifuMiMa = "";
		String url = "http://app.auction-service.example/passport/applogin";
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("username", name);
		param.put("password", password);
		// No token is sent here; the UserLoginInfoResult delivered to the handler is where the
		// token used by later calls comes from.
		aq.ajax(url, param, UserLoginInfoResult.class, handler, callback);
	}

	/**
	 * 注册
	 */
	public static String appRegister(MyQuery aq, Object handler,String name, String password,  String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return "";
		}

		// Returns "" whether the device is offline or the request was sent, so callers cannot use
		// the return value to tell those cases apart.
		String url = "http://app.auction-service.example/passport/appreg";
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("username", name);
		param.put("password", password);
		// The same password goes into both password fields, so any server-side check that the two
		// fields match always passes.
		param.put("password2", password);
		aq.ajax(url, param, UserRegisterInfoResult.class, handler, callback);
		return "";
	}
	
	
	/**
	 * Updates the logged-in user's profile. Of its many arguments, only the session token,
	 * realityName, mobile and alipayAccount are placed in the request map. The other arguments
	 * have no effect on what is sent.
	 */
	public static void appRegister2(MyQuery aq, Object handler,String userid, String name, String realityName, String idcardNumber, String mobile, String password, String password2, String alipayAccount, String email, String callback) 
	{
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil.showToast(aq.getContext(), "网络异常！请检查网络");
			return;
		}
		
		String url = "http://app.auction-service.example/appuc/edituser";
		Map<String, Object> param = new HashMap<String, Object>();
		// Reads the token without a null check, so App.mUserLoginInfoResult must already be set or
		// this throws NullPointerException.
		param.put("token", App.mUserLoginInfoResult.token);
		param.put("real_name", realityName);
		param.put("mobile", mobile);
		param.put("alipay", alipayAccount);
		aq.ajax(url, param, ErrorResult.class, handler, callback);
	}
	
	/**
	 * 重置密码
	 */
	public static void appResetPassword(MyQuery aq, Object handler,String oldpassword, String newpassword, String confirmpassword,  String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return;
		}

		// The server receives the old password plus the new one twice. No equality check of
		// newpassword against confirmpassword is done here.
		String url = "http://app.auction-service.example/appuc/resetpassword";
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("token", App.mUserLoginInfoResult.token);
		param.put("oldpwd", oldpassword);
		param.put("pwd", newpassword);
		param.put("pwd2", confirmpassword);
		aq.ajax(url, param, ErrorResult.class, handler, callback);
	}
	
	/**
	 * Debug helper that reads the whole response entity as text and prints it to standard output.
	 * A null response returns immediately. Any read failure is caught and printed, so the method
	 * never throws.
	 */
	private static void showResponseResult(HttpResponse response) {
		if(null == response) {
			return;
		}
		HttpEntity httpEntity = response.getEntity();
		try {
			InputStream inputStream = httpEntity.getContent();
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(inputStream));
			String line = "";
			String result = "";
			while ((line = reader.readLine()) != null) {
				// readLine strips line terminators and nothing is added back, so a body of "a\nb"
				// prints as "ab". String concatenation in the loop copies the whole result on
				// every line.
				result += line;
			}
			System.out.println(result);
		} catch (Exception e) {
			

			e.printStackTrace();
		}

	}

	
	/**
	 * 提现
	 */
	public static void appWithdraw(MyQuery aq, Object handler,String money, String mima,  String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return;
		}

		// Withdrawal request: the amount and the payment password are sent as given, with no local
		// validation of format or range.
		String url = "http://app.auction-service.example/appuc/drawing";
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("token", App.mUserLoginInfoResult.token);
		param.put("money", money);
		param.put("pwd", mima);
		aq.ajax(url, param, ErrorResult.class, handler, callback);
	}
	
	/**
	 * Unlike the other methods, this one does not go through MyQuery. It posts form pairs
	 * synchronously and blocks the calling thread until SimpleClient.doPost returns.
	 */
	public static String appRecharge(MyQuery aq, Object handler,String money,  String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return "";
		}

		String url = "http://app.auction-service.example/appuc/recharge/";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("token", App.mUserLoginInfoResult.token));
		params.add(new BasicNameValuePair("money", money));
		try {
                // The value from getHttpClient is not kept; only the string that doPost returns
                // reaches the caller.
                SimpleClient.getHttpClient();
                return SimpleClient.doPost(url, params);
                
        } catch (Exception e) {
                // Any exception from the post is printed and swallowed. Control then falls through
                // to return "", so an empty string means offline or failure.
                e.printStackTrace();
        }
		return "";
		
	}
	
	public static void appGetrecommendgood(MyQuery aq, Object handler, String callback)
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return;
		}

		// Sends an empty parameter map with no token, so the same result comes back whether or not
		// a user is logged in.
		String url = "http://app.auction-service.example/index/getrecommendgood";
		Map<String, Object> param = new HashMap<String, Object>();
		aq.ajax(url, param, GetGoodslistResult.class, handler, callback);
	}
	
	/**
	 * Argument order here is (biding, page, pagesize). The history and trust methods further down
	 * take (pagesize, page), so check the order when calling any of these list methods.
	 */
	public static void appGetGoodslist(MyQuery aq, Object handler,String biding, String page, String pagesize, String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return;
		}

		String url = "http://app.auction-service.example/index/getgoodlist";
		Map<String, Object> param = new HashMap<String, Object>();
		// The token is optional: a guest call sends only the paging fields and biding, while a
		// logged-in call adds the token as well.
		if (null != App.mUserLoginInfoResult)
		{
			param.put("token", App.mUserLoginInfoResult.token);
		}
		param.put("biding", biding);
		param.put("pagesize", pagesize);
		param.put("page", page);
		aq.ajax(url, param, GetGoodslistResult.class, handler, callback);
	}

	//按类别获取拍品列表
	public static void appGetGoodslistByCat(MyQuery aq, Object handler,String biding, String page, String pagesize, String id, String subid,  String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return;
		}

		// Same as appGetGoodslist, plus the top-level category id and the subcategory subid that
		// narrow the listing.
		String url = "http://app.auction-service.example/index/getgoodslistbycat";
		Map<String, Object> param = new HashMap<String, Object>();
		if (null != App.mUserLoginInfoResult)
		{
			param.put("token", App.mUserLoginInfoResult.token);
		}
		param.put("biding", biding);
		param.put("pagesize", pagesize);
		param.put("page", page);
		param.put("id", id);
		param.put("subid", subid);
		aq.ajax(url, param, GetGoodslistResult.class, handler, callback);
	}
	
	public static void appGetGoodsInfo(MyQuery aq, Object handler, String goodsid,  String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
        {
                ActivityUtil
                                .showToast(aq.getContext(), "网络异常！请检查网络");
                return;
        }

        String url = "http://app.auction-service.example/index/getgoodsinfo/";
        Map<String, Object> param = new HashMap<String, Object>();
        // The token is added only when logged in, so the goods detail screen also works for
        // guests.
        if (null != App.mUserLoginInfoResult)
        {
        	param.put("token", App.mUserLoginInfoResult.token);
        }
        param.put("goodsid", goodsid);
        aq.ajax(url, param, GoodsInfoResult.class, handler, callback);
        
	}
	
	//获取拍品的出价记录
	public static void appGetGoodsPriceList(MyQuery aq, Object handler, 
										   String goodsid,  String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return;
		}

		// Fetches the bid log for one goods id and parses it into GetGoodsPricelistResult, the
		// same result type used for the history and favourite calls below.
		String url = "http://app.auction-service.example/index/auctionlog/";
		Map<String, Object> param = new HashMap<String, Object>();
		if (null != App.mUserLoginInfoResult)
		{
			param.put("token", App.mUserLoginInfoResult.token);
		}
		param.put("goodsid", goodsid);
		aq.ajax(url, param, GetGoodsPricelistResult.class, handler, callback);
	}

	
	//注销
	public static void appLogout(MyQuery aq, Object handler,  String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return;
		}

		String url = "http://app.auction-service.example/appuc/applogout";
		Map<String, Object> param = new HashMap<String, Object>();
		// Logout needs the existing token and dereferences it directly. Nothing here clears
		// App.mUserLoginInfoResult, so any local session cleanup is left to the caller or handler.
		param.put("token", App.mUserLoginInfoResult.token);
		aq.ajax(url, param, ErrorResult.class, handler, callback);
	}
	
	//真实案例
	public static void appPicCaseList(MyQuery aq, Object handler,String page, String pagesize,  String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return;
		}

		// Case-picture list with the (page, pagesize) order. The token is optional, as on the
		// other catalogue endpoints.
		String url = "http://app.auction-service.example/index/getcasepiclist";
		Map<String, Object> param = new HashMap<String, Object>();
		if (null != App.mUserLoginInfoResult)
		{
			param.put("token", App.mUserLoginInfoResult.token);
		}
		param.put("page", page);
		param.put("pagesize", pagesize);
		aq.ajax(url, param, GetCasePiclistResult.class, handler, callback);
	}
	
	
	/**
	 * Takes (pagesize, page) in that order. It calls the same myauctionhistory path as
	 * appMyauctionhistory, but on a different host and with GetGoodsPricelistResult as the
	 * expected type. Handlers for the two methods therefore receive different classes.
	 */
	public static void appMyauctionhistoryList(MyQuery aq, Object handler,String pagesize, String page, String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return;
		}

		String url = "http://app.auction-mirror.example/appuc/myauctionhistory/";
		Map<String, Object> param = new HashMap<String, Object>();
		if (null != App.mUserLoginInfoResult)
		{
			param.put("token", App.mUserLoginInfoResult.token);
		}
		param.put("pagesize", pagesize);
		param.put("page", page);
		aq.ajax(url, param, GetGoodsPricelistResult.class, handler, callback);
	}
	
	//个人中心－－订单列表
	public static void appMyorderlist(MyQuery aq, Object handler,String page, String pagesize, String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return;
		}

		// Order list for the personal centre; the token is added only when present, while page and
		// pagesize are always sent.
		String url = "http://app.auction-service.example/appuc/myorderlist/";
		Map<String, Object> param = new HashMap<String, Object>();
		if (null != App.mUserLoginInfoResult)
		{
			param.put("token", App.mUserLoginInfoResult.token);
		}
		param.put("pagesize", pagesize);
		param.put("page", page);
		aq.ajax(url, param, GetDingdanlistResult.class, handler, callback);
	}
	
	//当前正在竞拍的拍品和最终获得的拍品历史
	public static void appMyauctionhistory(MyQuery aq, Object handler,String page, String pagesize, String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return;
		}

		String url = "http://app.auction-service.example/appuc/myauctionhistory/";
		Map<String, Object> param = new HashMap<String, Object>();
		// Unlike appMyauctionhistoryList, this dereferences the token unconditionally, so it needs
		// an active login.
		param.put("token", App.mUserLoginInfoResult.token);
		param.put("pagesize", pagesize);
		param.put("page", page);
		aq.ajax(url, param, GetAuctionHistorylistResult.class, handler, callback);
	}
	
	//信用记录历史
	public static String appTrusthistory(MyQuery aq, Object handler,String pagesize, String page, String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return "";
		}

		String url = "http://app.auction-service.example/appuc/trusthistory/";
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("token", App.mUserLoginInfoResult.token);
		param.put("pagesize", pagesize);
		param.put("page", page);
		aq.ajax(url, param, GetCreditPiclistResult.class, handler, callback);
		
		return "";
	}
	
	//拍品中已付款的竞拍
	public static void appMypaybidslist(MyQuery aq, Object handler,  String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return;
		}

		String url = "http://app.auction-service.example/appuc/mypaybidslist";
		Map<String, Object> param = new HashMap<String, Object>();
		// No paging parameters are sent, so the server decides how many paid bids to return.
		if (null != App.mUserLoginInfoResult)
		{
			param.put("token", App.mUserLoginInfoResult.token);
		}
		aq.ajax(url, param, GetPayBidslistResult.class, handler, callback);
	}
	
	//用户的余额记录
	public static void appBalancehistory(MyQuery aq, Object handler,  String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return;
		}

		String url = "http://app.auction-service.example/appuc/balancehistory";
		Map<String, Object> param = new HashMap<String, Object>();
		// Balance history is requested without paging, and it requires a logged-in user because
		// the token is read directly.
		param.put("token", App.mUserLoginInfoResult.token);
		aq.ajax(url, param, BalancehistorylistResult.class, handler, callback);
	}
	
	//竞价拍品
	public static void appAuctionGoods(MyQuery aq, Object handler,String goodsid, String price, String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return;
		}

		// Places a bid. The price string goes to the server unchanged, so comparing it with the
		// current price is left to the server or the caller.
		String url = "http://app.auction-service.example/appuc/auction";
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("token", App.mUserLoginInfoResult.token);
		param.put("goodsid", goodsid);
		param.put("price", price);
		aq.ajax(url, param, ErrorResult.class, handler, callback);
	}
	
	//支付竞拍拍品
	public static void appPayBidGoods(MyQuery aq, Object handler,String orderid, String addressid, String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return;
		}

		// Pays an order, sending the order id together with the id of a saved delivery address
		// from appGetAddress.
		String url = "http://app.auction-service.example/appuc/payorder";
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("token", App.mUserLoginInfoResult.token);
		param.put("orderid", orderid);
		param.put("addressid", addressid);
		aq.ajax(url, param, ErrorResult.class, handler, callback);
	}
	
	//添加收货地址
	public static void appAddaddress(MyQuery aq, Object handler,  String mobile, String true_name, String address,String zip_code, String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return;
		}

		// New address fields are sent as given; the record id used for later edits and deletes is
		// assigned by the server.
		String url = "http://app.auction-service.example/appuc/addaddress";
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("token", App.mUserLoginInfoResult.token);
		param.put("mobile", mobile);
		param.put("true_name", true_name);
		param.put("address", address);
		param.put("zip_code", zip_code);
		aq.ajax(url, param, ErrorResult.class, handler, callback);
	}
	
	//编辑收货地址
	public static void appEditaddress(MyQuery aq, Object handler,  String mobile, String true_name, String address, String zip_code, String id, String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return;
		}

		String url = "http://app.auction-service.example/appuc/editaddress";
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("token", App.mUserLoginInfoResult.token);
		param.put("mobile", mobile);
		param.put("true_name", true_name);
		param.put("address", address);
		param.put("zip_code", zip_code);
		// The id chooses which saved address is overwritten; all four address fields are sent
		// again in full.
		param.put("id", id);
		aq.ajax(url, param, ErrorResult.class, handler, callback);
	}
	
	//删除收货地址
	public static void appDelAddress(MyQuery aq, Object handler,  String id, String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return;
		}

		// Deletes by id only; the ErrorResult passed to the handler carries the outcome.
		String url = "http://app.auction-service.example/appuc/deleteaddress";
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("token", App.mUserLoginInfoResult.token);
		param.put("id", id);
		aq.ajax(url, param, ErrorResult.class, handler, callback);
	}
	
	//获得收货地址列表
	public static void appGetAddress(MyQuery aq, Object handler,  String page, String pagesize, String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return;
		}

		// Paged list of the user's saved addresses; its ids feed appEditaddress, appDelAddress and
		// appPayBidGoods.
		String url = "http://app.auction-service.example/appuc/address";
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("token", App.mUserLoginInfoResult.token);
		param.put("pagesize", pagesize);
		param.put("page", page);
		aq.ajax(url, param, GetAddressListResult.class, handler, callback);
	}
	
	//添加收藏
	public static void appAddfavorite(MyQuery aq, Object handler,String goodsid, String price, String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return;
		}

		// Besides the goods id, a price is sent, and the reply is parsed as
		// GetGoodsPricelistResult rather than ErrorResult.
		String url = "http://app.auction-service.example/index/addfavorite";
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("token", App.mUserLoginInfoResult.token);
		param.put("goodsid", goodsid);
		param.put("price", price);
		aq.ajax(url, param, GetGoodsPricelistResult.class, handler, callback);
	}
	
	//获取类别
	public static void appGetparentcategory(MyQuery aq, Object handler,  String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return;
		}

		// Top-level categories need neither a token nor parameters; each returned code can be
		// passed to appGetchildcategory.
		String url = "http://app.auction-service.example/index/getparentcategory";
		Map<String, Object> param = new HashMap<String, Object>();
		aq.ajax(url, param, GetCategorylistResult.class, handler, callback);
	}
	
	//获取子类别
	public static void appGetchildcategory(MyQuery aq, Object handler,  String code, String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return;
		}

		String url = "http://app.auction-service.example/index/getchildcategory";
		Map<String, Object> param = new HashMap<String, Object>();
		// The code selects the parent category whose children are returned, in the same
		// GetCategorylistResult shape as the top level.
		param.put("code", code);
		aq.ajax(url, param, GetCategorylistResult.class, handler, callback);
	}
	
	//提交意见反馈
	public static void appAddFeedback(MyQuery aq, Object handler,String content, String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return;
		}

		String url = "http://app.auction-service.example/index/addfeedback";
		Map<String, Object> param = new HashMap<String, Object>();
		// Feedback requires a login, because the token is read without a null check.
		param.put("token", App.mUserLoginInfoResult.token);
		param.put("content", content);
		aq.ajax(url, param, ErrorResult.class, handler, callback);
	}
	
	//获取用户余额
	public static void appUserbalance(MyQuery aq, Object handler,  String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return;
		}

		// Returns the balance as UserBalanceInfoResult; the token is dereferenced directly, so the
		// user must be logged in.
		String url = "http://app.auction-service.example/appuc/userbalance";
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("token", App.mUserLoginInfoResult.token);
       
		aq.ajax(url, param, UserBalanceInfoResult.class, handler, callback);	
	}
	
	//获取用户信息
	public static void appUserinfo(MyQuery aq, Object handler,  String callback) 
	{
		// 检查网络,并且显示提示信息
		if (!ActivityUtil.isNetworkAvailable())
		{
			ActivityUtil
					.showToast(aq.getContext(), "网络异常！请检查网络");
			return;
		}

		String url = "http://app.auction-service.example/appuc/userinfo";
		Map<String, Object> param = new HashMap<String, Object>();
		// Uses App.mtoken instead of App.mUserLoginInfoResult.token, so this call works whenever
		// mtoken is set, even before the login result object exists. The reply is parsed into the
		// same UserLoginInfoResult type as a login.
		param.put("token", App.mtoken);
       
		aq.ajax(url, param, UserLoginInfoResult.class, handler, callback);
	}
	
	
}
