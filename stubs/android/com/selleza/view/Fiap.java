// Stands in for the payment SDK's launcher Fiap (not served). It starts no payment: it reports
// the result to ChongzhiTakePageActivity.UpdateData at once, always unpaid (6001, and it tells the
// user so, as the SDK's own screen would), unless a test has called answerPaidForTest(true): then
// it reports the recharge paid to the server stand-in, as the payment service would, and answers
// paid (9000).
package com.selleza.view;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import android.widget.Toast;

public class Fiap {

	private static boolean sPaid = false;

	private ChongzhiTakePageActivity mActivity;

	public Fiap(ChongzhiTakePageActivity activity) {
		mActivity = activity;
	}

	public static void answerPaidForTest(boolean paid) {
		sPaid = paid;
	}

	public void android_pay(double amount, String orderId) {
		if (!sPaid)
			Toast.makeText(mActivity, "支付未完成", Toast.LENGTH_SHORT).show();
		else
			try {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("recharge_id", orderId));
				SimpleClient.doPost("http://app.auction-service.example/pay/notify", params);
			} catch (Exception e) {
				e.printStackTrace();
			}
		mActivity.UpdateData(sPaid ? 9000 : 6001);
	}
}
