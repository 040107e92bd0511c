/*
 * Opens HTTP connections for GET or POST requests and returns the response body stream.
 * requestGetInputStream and requestPostInputStream first call requestURLConnection, which checks
 * connectivity and configuration switches, then rewrites the URL through buildHttpParams with
 * client, device and network parameters. The caller then sets up and sends the request and maps
 * the HTTP status class to a ConnectionException code. On a 2xx status the live InputStream is
 * returned, and the caller owns it and must close it. The did value is read once in the
 * constructor and used in both the query string and the GET headers.
 */
package com.selleza.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.selleza.util.Common;
import com.selleza.util.ConfigManager;
import com.selleza.util.DESPlus;
import com.selleza.util.MagPrefs;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class NetConnection {
	private static final String TAG_NET = "net";
	public static final String POST = "POST";
	public static final String GET = "GET";


	private Context mContext;
	private ConfigManager mConfigManager;
	/**
	 * The constructor overwrites this with the stored UID. If that UID is null or empty, the did
	 * parameter and the id headers are left out.
	 */
	private String did = "200633333703";

	public NetConnection(Context context) {
		mContext = context;
		mConfigManager = new ConfigManager(mContext);
		// Read only once, so a later change to the stored UID is not seen by an existing instance.
		did = new MagPrefs(mContext).getUID();
	}

	/**
	 * 
	 * @param baseUrl
	 *            进入HttpClient连接的参数
	 * @return
	 * @throws ConnectionException
	 */
	public HttpURLConnection requestURLConnection(String baseUrl) throws ConnectionException {
		// The checks run in order: no connectivity gives code 2 with the URL as the message, the
		// network switch being off gives 6, and wifi-only mode without wifi gives 7. Only after
		// all three pass is the URL built.
		if (!Common.checkNetWorkState(mContext)) {
			throw new ConnectionException(baseUrl, 2);
		}

		if (!mConfigManager.isNetworkOpen()) {
			throw new ConnectionException(6);
		}

		if (mConfigManager.isWifiOnly() && !Common.isWifiAvailable(mContext)) {
			throw new ConnectionException(7);
		}

		// 为地址附加请求参数
		String url = buildHttpParams(baseUrl);
		Log.d("file", "connection url = " + url);
		HttpURLConnection conn;
		try {
			URL mUrl = new URL(url);
			// openConnection does not contact the server. The actual connect happens later, in the
			// calling request method.
			conn = (HttpURLConnection) mUrl.openConnection();
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			throw new ConnectionException(url, 1);
		} catch (IOException e) {
			e.printStackTrace();
			// Any I/O failure while opening is reported as 1000, the same code used for later I/O
			// failures.
			throw new ConnectionException(url, 1000);
		}
		return conn;
	}
	
	public InputStream requestGetInputStream(String baseUrl) throws ConnectionException{
		Log.d("net", "requestGetInputStream baseUrl = " + baseUrl);
		HttpURLConnection conn = requestURLConnection(baseUrl);
		InputStream is;
		// Stays -1 unless getResponseCode returns. HttpURLConnection also returns -1 for a reply
		// that is not valid HTTP, which falls through to the 999 path.
		int responseCode = -1;
		try {
			// Headers must be set before connect(). HttpURLConnection throws IllegalStateException
			// if setRequestProperty is called after connecting.
			setRequestPropertys(conn);
			conn.setRequestMethod(GET);
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.connect();
			responseCode = conn.getResponseCode();
			Log.d("net", "final url = " + conn.getURL().toString());
			Log.d("net", "connection responseCode " + responseCode);
			// Integer division classifies the status. For example, 204 gives 2 (success), 302
			// gives 3 (1003), 404 gives 4 (1001) and 503 gives 5 (1002).
			if (responseCode / 100 == 2) {
				is = conn.getInputStream();
				Log.v("data", is.toString());
				// The connection is not disconnected here because the returned stream depends on
				// it.
				return is;
			}  else if (responseCode / 100 == 3) {
				conn.disconnect();
				throw new ConnectionException(baseUrl, 1003);
			} else if (responseCode / 100 == 4) {
				conn.disconnect();
				throw new ConnectionException(baseUrl, 1001);
			} else if (responseCode / 100 == 5) {
				conn.disconnect();
				throw new ConnectionException(baseUrl, 1002);
			}
		} catch (IOException e) {
			e.printStackTrace();
			Log.d("net", "requestGetInputStream IOException " + e.getMessage());
			Log.d("net", "requestGetInputStream IOException final url = " + conn.getURL().toString());
			conn.disconnect();
			throw new ConnectionException(baseUrl, 1000);
		}
		conn.disconnect();
		// Reached only when the status class is outside 2–5, for example 1xx or -1.
		throw new ConnectionException("Connection GET input stream fail, the response code is " + responseCode, 999);
	}
	/**
	 * 以POST方式提交数据并获取输入流
	 * 
	 * @param baseUrl
	 *            进入HttpClient连接的参数
	 * @return
	 * @throws ConnectionException
	 */
	public InputStream requestPostInputStream(String baseUrl, String data) throws ConnectionException {
		// Unlike GET, this path never calls setRequestPropertys, so the custom_UA, id and
		// User-Agent headers are not added. Only Content-Type is set.
		HttpURLConnection conn = requestURLConnection(baseUrl);

		int responseCode = -1;

		try {
			conn.setRequestMethod(POST);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setInstanceFollowRedirects(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// getOutputStream connects implicitly, so the method, timeouts and headers above must
			// already be set. data must be non-null, and getBytes uses the platform default
			// charset.
			DataOutputStream out = new DataOutputStream(conn.getOutputStream());

			/** 将参数转为二进制流 */
			out.write(data.getBytes());
			out.flush();
			out.close();
			// Blocks until the server answers the body just sent. The status mapping below is the
			// same as in the GET path.
			responseCode = conn.getResponseCode();
			Log.d("file", "Net connection responseCode " + responseCode);
			if (responseCode / 100 == 2) {
				return conn.getInputStream();
			} else if (responseCode / 100 == 3) {
				conn.disconnect();
				throw new ConnectionException(baseUrl, 1003);
			} else if (responseCode / 100 == 4) {
				conn.disconnect();
				throw new ConnectionException(baseUrl, 1001);
			} else if (responseCode / 100 == 5) {
				conn.disconnect();
				throw new ConnectionException(baseUrl, 1002);
			}
		} catch (IOException e) {
			e.printStackTrace();
			conn.disconnect();
			throw new ConnectionException(baseUrl, 1000);
		}
		conn.disconnect();
		throw new ConnectionException("Connection POST input stream fail, the response code is " + responseCode, 999);
	}

	/**
	 * 设置所请求的参数
	 * @param conn
	 * 
	 */
	private void setRequestPropertys(HttpURLConnection conn) {
		// Returns without adding any headers.
		if (conn == null || mConfigManager == null) {
			return;
		}
		// 添加头域，标示HTTP请求的终端的信息
		String factory = Build.MANUFACTURER;// android.os.Build.MANUFACTURER
											// 获取硬件设备提供商
		String model = Build.MODEL;// android.os.Build.MODEL 获取设备的型号
		String sysver = Build.VERSION.RELEASE;// android.os.Build.VERSION.RELEASE
												// ，获取设备系统版本
		String softver = mConfigManager.getSoftwareVersion();
		// Each missing value is replaced by "Unknown", so no header ever contains "null".
		if (TextUtils.isEmpty(factory)) {
			factory = "Unknown";
		}
		if (TextUtils.isEmpty(model)) {
			model = "Unknown";
		}
		if (TextUtils.isEmpty(sysver)) {
			sysver = "Unknown";
		}
		if (TextUtils.isEmpty(softver)) {
			softver = "Unknown";
		}
		// For example, a 720×1280 screen gives
		// "SCREEN=720.1280;VIDEO=176.144_160;FACTORY=...;MODEL=...;SYSVERS=...;SOFTVERS=...".
		StringBuffer customUA = new StringBuffer();

		customUA.append("SCREEN=");
		customUA.append(mConfigManager.getWidthPixels());
		customUA.append(".");
		customUA.append(mConfigManager.getHeightPixels());
		customUA.append(";VIDEO=176.144_160");
		customUA.append(";FACTORY=" + factory);
		customUA.append(";MODEL=" + model);
		customUA.append(";SYSVERS=" + sysver);
		customUA.append(";SOFTVERS=" + softver);
		/** 将手机的状态加入到自定义请求头中 */
		Log.d("file", "custom_UA=" + customUA);
		conn.setRequestProperty("custom_UA", customUA.toString());

		// Phone-Num and User_Id both carry the same did value.
		if (!TextUtils.isEmpty(did)) {
			conn.setRequestProperty("Phone-Num", did);
			conn.setRequestProperty("User_Id", did);
		}
		// Replaces the default User-Agent and uses sysver after the fallback, for example
		// "android;Unknown".
		conn.setRequestProperty("User-Agent", "android;" + sysver);
		// Asks the server to close the connection after its reply, so connections are not reused.
		conn.setRequestProperty("connection", "close");

	}

	/**
	 * 构造请求地址,当然，注意URL正确
	 * 
	 * @param url
	 *            地址
	 * @return 构造好请求地址的uri
	 */
	public String buildHttpParams(String url) {
		// For example, ".../naif/mag.do" becomes ".../naif/mag.do?ver=1.07&did=...&ct=...". A URL
		// that already has "?show_id=..." gets "&ver=" instead.
		StringBuilder sbUrl = new StringBuilder();
		sbUrl.append(formatUrl(url));

		if (sbUrl.indexOf("?") == -1) {
			sbUrl.append("?");
		} else {
			sbUrl.append("&");
		}
		sbUrl.append("ver=");
		sbUrl.append("1.07");
		// 这里请求参数格式是使用&符号隔开，各个变量均要鲜明准确翔实
		
		if (!TextUtils.isEmpty(did)) {
			// Added only when did is non-empty. The ct, mlevel and crbt values are appended as
			// ConfigManager returns them.
			sbUrl.append("&did=");
			sbUrl.append(did);
		}

		sbUrl.append("&ct=");
		sbUrl.append(mConfigManager.getCt());

		// 手机等级
		sbUrl.append("&mlevel=");
		sbUrl.append(mConfigManager.getMlevel());

		// 手机铃声类型
		sbUrl.append("&crbt=");
		sbUrl.append(mConfigManager.getCrbt());

		sbUrl.append("&scode=");
		sbUrl.append("mag.migu");

		sbUrl.append("&pcode=");
		sbUrl.append("migu");

		sbUrl.append("&from=");
		sbUrl.append(mConfigManager.getFrom());

		sbUrl.append("&ch=");
		// The ch and subch keys are always present, even with an empty value, for example
		// "&ch=&subch=".
		if (!TextUtils.isEmpty(mConfigManager.getCH())) {
			sbUrl.append(mConfigManager.getCH());
		} else {
			sbUrl.append("");
		}

		sbUrl.append("&subch=");
		if (!TextUtils.isEmpty(mConfigManager.getSubCH())) {
			sbUrl.append(mConfigManager.getSubCH());
		} else {
			sbUrl.append("");
		}

		if (!TextUtils.isEmpty(ConnUtils.IMEI)) {
			sbUrl.append("&imei=");
			// The identifiers are encoded through DESPlus.encode before being added. lin repeats
			// the encoded IMSI value.
			sbUrl.append(DESPlus.encode(ConnUtils.IMEI));
		}

		if (!TextUtils.isEmpty(ConnUtils.IMSI)) {
			sbUrl.append("&imsi=");
			sbUrl.append(DESPlus.encode(ConnUtils.IMSI));
		}
		
		if(!TextUtils.isEmpty(ConnUtils.IMSI)){
            /**为了手机产品中显示lin设置的值*/
			sbUrl.append("&lin=");
			sbUrl.append(DESPlus.encode(ConnUtils.IMSI));
        }

		// The checks have a set precedence: WAP when mobile data is up and the default APN is
		// cmwap, otherwise WIFI when wifi is available, otherwise NET.
		if (isCMWAPOpen()) {
			sbUrl.append("&NetWorkID=" + ConnUtils.NETWORK_TYPE_WAP);
			Log.d("file", "http response by mobile wap");
		} else if (Common.isWifiAvailable(mContext)) {
			sbUrl.append("&NetWorkID=" + ConnUtils.NETWORK_TYPE_WIFI);
			Log.d("file", "http response by wifi");
		} else {
			sbUrl.append("&NetWorkID=" + ConnUtils.NETWORK_TYPE_NET);
			Log.d("file", "http response by mobile net");
		}

		// Runs over the whole URL, so any "&amp;" inside the appended values also becomes "&".
		return replaceWords(sbUrl.toString());
	}

	/**
	 * 将字符串中的&amp;替换为&
	 */
	private String replaceWords(String text) {
		// A null input returns "" rather than null.
		String result = "";
		if (text != null) {
			result = text.replace("&amp;", "&");
		}
		return result;
	}

	/**
	 * 检查CMWAP是否是当前默认APN
	 * @return ture if CMWAP is open ,else false
	 */
	private boolean isCMWAPOpen() {
		// A new ApnManager is built on every call.
		ApnManager manager = new ApnManager(mContext);
		return Common.isMobileAvailable(mContext) && manager.isCmwapDefaultApn();
	}

	/**
	 * 清除字符串中&amp;为&的字样
	 * 
	 * @param url
	 * @return
	 */
	private String formatUrl(String oldUrl) {
		// A null URL passes through as null.
		return oldUrl != null ? oldUrl.replace("&amp;", "&") : oldUrl;
	}

}
