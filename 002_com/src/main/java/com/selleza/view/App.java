/*
 * Application subclass whose static fields hold the session state that screens read and write
 * directly. onCreate records the instance and version name, and sets image-loader defaults. It
 * also installs, through the static AjaxCallback.setTransformer, a Gson transformer that parses
 * replies into the requested class. The static helpers keep the login, per-account favourite ids
 * and per-token delivery address in the private "selleza" preferences through getPrefs, which
 * needs onCreate to have run.
 */
package com.selleza.view;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.Transformer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.net.result.AddressInfoResult;
import com.net.result.GetAuctionHistorylistResult;
import com.net.result.GetPayBidslistResult;
import com.net.result.GoodsInfoResult;
import com.net.result.UserLoginInfoResult;
import com.net.util.MyQuery;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局应用: the shared session state of all screens, the image loader and the JSON transformer of
 * every RemoteApi request, and what is kept in SharedPreferences (account, favourites, address).
 */
public class App extends Application {
	private static final String PREFS_NAME = "selleza";
	private static final String KEY_ACCOUNT = "account";
	private static final String KEY_PASSWORD = "password";
	private static final String KEY_TOKEN = "token";
	/**
	 * Favourites are keyed by this prefix plus the account name; the two address keys use their
	 * prefix plus the token.
	 */
	private static final String KEY_FAVORITE = "favorite_";
	private static final String KEY_ADDRESS = "address_";
	private static final String KEY_ADDRESS_ID = "address_id_";

	/**
	 * Set in onCreate; getApp returns null before that.
	 */
	private static App mApp;

	/** Set by MainActivity; null until then. */
	public static MyQuery aq;
	/** 当前登录信息, null when logged out. */
	public static UserLoginInfoResult mUserLoginInfoResult;
	public static UserLoginInfoResult mUserTempInfoResult = new UserLoginInfoResult();
	public static String mtoken = "";
	public static String mAccount = "";
	public static String mUsePass = "";
	public static String mRegisterAccount = "";
	public static String mRegisterUsePass = "";
	public static boolean isTempLogin = false;
	public static String ImageUrl = "";
	public static String versionName = "";
	public static String mZhifuMiMa = "";
	public static DisplayImageOptions mOptions;
	public static GoodsInfoResult mInfoData;
	public static AddressInfoResult mAddressInfoData;
	public static GetPayBidslistResult mUserMyPayGoodsListResult;
	public static GetAuctionHistorylistResult mUserMyauctionhistoryListResult;
	public static Map<String, String> mNextDataList = new HashMap<String, String>();
	public static List<String> mFavoriteList = new ArrayList<String>();

	private MainActivity mMainActivity;
	/**
	 * Keyed by class name; a second activity under the same name replaces the first.
	 */
	private Map<String, Activity> mMapActivityList = new HashMap<String, Activity>();

	public static App getApp() {
		return mApp;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mApp = this;
		try {
			// On failure versionName keeps its initial empty string.
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		// RGB_565 takes two bytes per pixel instead of four and has no alpha.
		mOptions = new DisplayImageOptions.Builder()
				.cacheInMemory()
				.cacheOnDisc()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

		// RemoteApi asks for its result classes by type: they are read from the JSON reply. A
		// JSON null in a String field becomes "" as the callers dereference them unchecked.
		final Gson gson = new GsonBuilder().registerTypeAdapter(String.class, new TypeAdapter<String>() {
			@Override
			public void write(JsonWriter out, String value) throws IOException {
				// A null String is written as JSON null; only reading maps null to an empty
				// string.
				out.value(value);
			}

			@Override
			public String read(JsonReader in) throws IOException {
				JsonToken token = in.peek();
				if (token == JsonToken.NULL) {
					in.nextNull();
					return "";
				}
				// A boolean becomes "true" or "false"; nextString also returns a number's text,
				// and throws for an object or array.
				if (token == JsonToken.BOOLEAN)
					return Boolean.toString(in.nextBoolean());
				return in.nextString();
			}
		}).create();
		AjaxCallback.setTransformer(new Transformer() {
			@Override
			public <T> T transform(String url, Class<T> type, String encoding, byte[] data, AjaxStatus status) {
				try {
					// new String throws UnsupportedEncodingException, an IOException, for an
					// unknown charset name; that case is caught and yields null.
					return gson.fromJson(new String(data, encoding), type);
				} catch (IOException e) {
					return null;
				}
			}
		});
	}

	public void setMainActivity(MainActivity activity) {
		mMainActivity = activity;
	}

	public MainActivity getMainActivity() {
		return mMainActivity;
	}

	public void addMapActivityList(String className, Activity activity) {
		mMapActivityList.put(className, activity);
	}

	public Activity getMapActivityList(String className) {
		return mMapActivityList.get(className);
	}

	private static SharedPreferences getPrefs() {
		// Dereferences mApp, so any storage helper called before onCreate throws
		// NullPointerException.
		return mApp.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	}

	/** 读取保存的账号、密码和token. */
	public static void getUserInfo() {
		SharedPreferences sp = getPrefs();
		mAccount = sp.getString(KEY_ACCOUNT, "");
		mUsePass = sp.getString(KEY_PASSWORD, "");
		// Each value falls back to an empty string when nothing was saved.
		mtoken = sp.getString(KEY_TOKEN, "");
	}

	/** 保存账号、密码和token, and makes them the current ones. */
	public static void saveUserInfo(String account, String password, String token) {
		mAccount = account;
		mUsePass = password;
		mtoken = token;
		// commit writes synchronously, blocking the calling thread until the values are stored.
		getPrefs().edit().putString(KEY_ACCOUNT, account)
				.putString(KEY_PASSWORD, password)
				.putString(KEY_TOKEN, token).commit();
	}

	/** 退出登录: the account name stays for the next sign-in, its favourites are saved. */
	public static void UserLogOutClearData() {
		// Favourites are saved under the current account before the list is cleared; account,
		// password and token are kept.
		SaveUserFavorite(mAccount);
		mFavoriteList.clear();
		mUserLoginInfoResult = null;
		mUserMyPayGoodsListResult = null;
		mUserMyauctionhistoryListResult = null;
		mAddressInfoData = null;
		ImageUrl = "";
		isTempLogin = false;
	}

	/** 读取该账号的收藏. */
	public static void getUserFavorite(String account) {
		mFavoriteList.clear();
		String ids = getPrefs().getString(KEY_FAVORITE + account, "");
		// Ids are stored comma-joined, so "12,34" reads back as [12, 34]. An id containing a comma
		// would split, and the single empty item that "" yields is skipped.
		for (String id : ids.split(",")) {
			if (id.length() > 0)
				mFavoriteList.add(id);
		}
	}

	/** 保存该账号的收藏. */
	public static void SaveUserFavorite(String account) {
		StringBuilder ids = new StringBuilder();
		for (String id : mFavoriteList) {
			if (ids.length() > 0)
				ids.append(",");
			ids.append(id);
		}
		// An empty list stores "", which getUserFavorite reads back as no ids.
		getPrefs().edit().putString(KEY_FAVORITE + account, ids.toString()).commit();
	}

	public static boolean isTakeUpFavorite(String id) {
		return mFavoriteList.contains(id);
	}

	public static void AddFavorite(String id) {
		// Duplicates are not checked; after an id is added twice, one ClearFavorite call removes
		// only one copy.
		mFavoriteList.add(id);
	}

	public static void ClearFavorite(String id) {
		mFavoriteList.remove(id);
	}

	/** 保存默认收货地址 of this session. */
	public static void SaveUserAddress(String token, String address, String addressId) {
		// Stored per token, so once the token changes the saved address reads back as "".
		getPrefs().edit().putString(KEY_ADDRESS + token, address)
				.putString(KEY_ADDRESS_ID + token, addressId).commit();
	}

	public static String getUserAddress(String token) {
		return getPrefs().getString(KEY_ADDRESS + token, "");
	}

	public static String getUserAddressID(String token) {
		return getPrefs().getString(KEY_ADDRESS_ID + token, "");
	}
}
