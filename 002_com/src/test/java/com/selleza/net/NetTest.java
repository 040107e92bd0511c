/*
 * Checks NetConnection against a LocalHttp server: which device parameters and headers a GET and a
 * POST carry, and which ConnectionException code each failure gives. It also checks
 * NetworkOperatorsManager against a shadowed TelephonyManager. The static IMEI and IMSI are reset
 * after each test so values set here do not reach other tests.
 */
package com.selleza.net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.selleza.util.DESPlus;
import com.selleza.util.MagPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetTest {
	Application app = RuntimeEnvironment.getApplication();
	LocalHttp http;

	@Before
	public void start() throws Exception {
		http = new LocalHttp().put("/a.xml", "<page result=\"0\"/>");
	}

	@After
	public void stop() {
		http.server.stop(0);
		ConnUtils.IMEI = "";
		ConnUtils.IMSI = "";
	}

	String read(java.io.InputStream is) throws Exception {
		return new String(LocalHttp.readAll(is), "UTF-8");
	}

	@Test
	public void getSendsTheDeviceParametersAndHeaders() throws Exception {
		ConnUtils.IMEI = "860000000000001";
		ConnUtils.IMSI = "460001234567890";
		assertEquals("<page result=\"0\"/>", read(new NetConnection(app).requestGetInputStream(http.url("/a.xml"))));
		String uid = new MagPrefs(app).getUID();
		// The fixed parameters come first, with the stored UID as did.
		assertTrue(http.lastQuery, http.lastQuery.startsWith("ver=1.07&did=" + uid + "&ct="));
		assertTrue(http.lastQuery.contains("&scode=mag.migu&pcode=migu&"));
		assertTrue(http.lastQuery.contains("&imei=" + DESPlus.encode(ConnUtils.IMEI)));
		assertTrue(http.lastQuery.contains("&lin=" + DESPlus.encode(ConnUtils.IMSI)));
		// The IMSI goes out only in encoded form under lin.
		assertFalse(http.lastQuery.contains(ConnUtils.IMSI));
		assertTrue(http.lastQuery.endsWith("&NetWorkID=" + ConnUtils.NETWORK_TYPE_NET));
		assertTrue(http.lastHeaders.getFirst("custom_UA").startsWith("SCREEN="));
		assertEquals(uid, http.lastHeaders.getFirst("User_Id"));
		assertEquals("android;" + Build.VERSION.RELEASE, http.lastHeaders.getFirst("User-Agent"));
	}

	@Test
	public void postSendsTheFormBody() throws Exception {
		assertEquals("<page result=\"0\"/>", read(new NetConnection(app).requestPostInputStream(http.url("/a.xml"), "a=1&b=中")));
		assertEquals("POST", http.lastMethod);
		assertTrue(http.lastQuery.startsWith("ver=1.07&did="));
		// The base parameters go on the URL even for POST, and the form body arrives unchanged as
		// UTF-8.
		assertEquals("a=1&b=中", http.lastBody);
	}

	int code(String url, boolean post) {
		try {
			NetConnection nc = new NetConnection(app);
			if (post)
				nc.requestPostInputStream(url, "a=1");
			else
				nc.requestGetInputStream(url);
		} catch (ConnectionException e) {
			return e.getMsgType();
		}
		// Reached only if the request returned without throwing.
		throw new AssertionError("no ConnectionException");
	}

	@Test
	public void failuresGiveTheirErrorCodes() throws Exception {
		http.codes.put("/e", 503);
		// 404 gives 1001 and 503 gives 1002.
		assertEquals(1001, code(http.url("/none"), false));
		assertEquals(1002, code(http.url("/e"), true));
		String url = http.url("/a.xml");
		http.server.stop(0);
		// Each setting below stays in place, so the sequence shows precedence: a refused
		// connection gives 1000, wifi_only gives 7 over it, network_open false gives 6 over that,
		// and no active network gives 2 over all.
		assertEquals(1000, code(url, false));
		app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("wifi_only", true).commit();
		assertEquals(7, code(url, false));
		app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("network_open", false).commit();
		assertEquals(6, code(url, true));
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals(2, code(url, false));
	}

	@Test
	public void operatorAndSimInfoFromThePlatform() {
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
		shadowOf(tm).setSimOperator("46001");
		shadowOf(tm).setLine1Number("13900001111");
		shadowOf(tm).setDeviceId("12345678");
		NetworkOperatorsManager m = new NetworkOperatorsManager(app);
		assertEquals(NetworkOperatorsManager.TYPE_CHINA_UNICOM, m.getNetworkOperatorType());
		assertFalse(m.isCMCCNetworkOperator());
		// The MNC is the digits after the three-digit country code of the SIM operator, 01 for
		// 46001.
		assertEquals("01", m.getSimOperatorMNC());
		assertEquals("13900001111", m.getPhoneNumber());
		// An eight-digit device id is appended to 139; a seven-digit one gives the fixed
		// 13988888888.
		assertEquals("13912345678", m.getSimulativePhoneNumber());
		shadowOf(tm).setDeviceId("1234567");
		assertEquals("13988888888", m.getSimulativePhoneNumber());
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		// With no SIM the type is unknown and the operator is null.
		assertEquals(NetworkOperatorsManager.TYPE_UNKNOW, m.getNetworkOperatorType());
		assertNull(m.getSimOperator());
	}
}
