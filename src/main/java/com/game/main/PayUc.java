/*
 * Adapts the UC game SDK to the IPay interface. init registers an event receiver whose
 * Subscribe-numbered methods handle SDK init, login, pay and exit results, then starts the SDK
 * with the game id, key and launch-intent pull-up info. action saves the callback, type and price
 * in fields and starts a payment; the asynchronous pay-success and pay-fail handlers read those
 * same fields, so init must come first and only the latest purchase is tracked. exit asks the SDK
 * for its exit flow and falls back to shutting down directly if that call throws.
 */
package com.game.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.callevex.sdk.Configure;
import com.callevex.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.zl.properties.ICall;

import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;

public class PayUc extends IPay {
	Activity act;

	String actionCode = "";
	static String TAG = "PayUc";

	public PayUc(Activity act) {
		this.act = act;
	}

	static final int gameId = 0;
	static final String apiKey = "YOUR_UC_API_KEY";

	/**
	 * Loads the named class through Configure.forName and calls its Activity constructor; every
	 * reflection failure is swallowed, so the result is null instead of an exception.
	 */
	private IPay getPay(Activity act, String name) {
		IPay pay = null;
		try {
			pay = (IPay) Configure.forName(act, name)
					.getConstructor(Activity.class).newInstance(act);
		} catch (NoSuchMethodException | SecurityException
				| IllegalAccessException | IllegalArgumentException
				| InvocationTargetException e) {
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		return pay;
	}

	/**
	 * Turns the integer price in hundredths into a two-decimal string: 600 formats as "6" and gets
	 * ".00", giving "6.00"; 650 formats as "6.5", whose tail ".5" has length 2, so one zero is
	 * added, giving "6.50".
	 */
	private String getPriceFmt(int type) {
		int price0 = getPrice(type);
		float price1 = (float) price0 / 100;
		DecimalFormat df1 = new DecimalFormat("##.##");
		String fmt = df1.format(price1);
		if (fmt.indexOf(".") == -1) {
			fmt = fmt + ".00";
		} else {
			// The substring starts at the dot, so 3 minus its length is the number of missing
			// zeros.
			int n = 3 - fmt.substring(fmt.lastIndexOf(".")).length(); // 只有一位小数
			for (int i = 0; i < n; i++)
				fmt = fmt + "0";
		}
		return fmt;
	}

	@Override
	public void action(int type, ICall mCall) {
		// Kept on the instance for the pay callbacks registered in init; a second action before a
		// callback overwrites them.
		this.mCall = mCall;
		this.mType=type;
		price = getPrice(type);
		Log.d(TAG, "====price:" + price);
		// For a price of 600 this yields "action_600", reused in the success analytics event name
		// and passed on failure.
		actionCode = "action_" + price;
		SDKParams sdkParams = new SDKParams();
		sdkParams.put("app_name", getAppName());
		sdkParams.put("product_name", getPayName(type));
		sdkParams.put("order_amount", getPriceFmt(type));
		sdkParams.put("cp_order_id", "2018000"
				+ System.currentTimeMillis());
		// The pay code depends on the SIM operator code, as chosen in getPayCode.
		sdkParams.put("pay_code", getPayCode(type));
		try {
			UCGameSdk.defaultSdk().pay(act, sdkParams);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("pay",
					"charge failed - Exception: " + e.toString() + "\n");
		}
	}

	
	@Override
	public void exit(ExitListener eListener) {

		// The SDK reports the user's choice through the onExit or onExitCanceled receivers
		// registered in init.
		super.exit(eListener);
		try {
			UCGameSdk.defaultSdk().exit(act, null);
		} catch (Exception e) {
			// Same shutdown chain as onExit: the listener if given, else PayMM's exit when SIM
			// code is 5 and that class exists, else finishing the activity.
			if (eListener != null)
				eListener.exit();
			else {
				if (getSimCode(act) == 5
						&& Utils.cClass("com.game.main.PayMM")) {
					getPay(act, "com.game.main.PayMM").exit(null);
				} else
					act.finish();
			}
		}
	}

	/**
	 * Looks up the app_name string resource by name; any failure keeps the "Hello" default.
	 */
	String getAppName() {
		String ret = "Hello";
		try {
			Resources r = act.getResources();
			int stringId = Utils.getStringId(act, "app_name");
			ret = r.getString(stringId);
		} catch (Exception e) {
		}
		return ret;
	}

	@Override
	public String getPayCode(int type) {
		PayEntity pe = pays.get(type);
		int simCode = getSimCode(act);
		return simCode == 6 ? pe.getPayId(6)
				: (simCode == 7 ? pe.getPayId(7) : pe
						.getPayId(5));
	}

	@Override
	public int getPayType() {
		return 4;
	}

	 ICall mCall;
	 int mType;
	/**
	 * Price in hundredths set by action; the callbacks divide it by 100 as integers, so 650 is
	 * reported as 6.
	 */
	int price = 0;
	@Override
	public void init() {
		super.parse(act);

		// Receiver methods are matched by the event number in Subscribe, not by name; each toast
		// is posted through runOnUiThread.
		UCGameSdk.defaultSdk().registerSDKEventReceiver(new SDKEventReceiver() {

			@Subscribe(event = 1)
			private void onInitSucc() {
				act.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(act, "初始化成功", Toast.LENGTH_LONG).show();

					}
				});
			}

			@Subscribe(event = 2)
			private void onInitFailed(String data) {
				act.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(act, "初始化失败", Toast.LENGTH_LONG).show();

					}
				});
			}

			@Subscribe(event = 4)
			private void onLoginSucc(final String sid) {
				act.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// An empty session id shows the offline-login toast; otherwise the
						// user-login toast.
						if (TextUtils.isEmpty(sid)) {
							Toast.makeText(act, "离线登录成功", Toast.LENGTH_LONG)
									.show();

						} else {
							Toast.makeText(act, "用户登录成功", Toast.LENGTH_LONG)
									.show();
						}
					}
				});
			}

			@Subscribe(event = 5)
			private void onLoginFailed(String data) {
				act.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(act, "登录失败", Toast.LENGTH_LONG).show();
					}
				});
			}

			@Subscribe(event = 7)
			private void onPaySucc(Bundle data) {

				act.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(act, "支付成功", Toast.LENGTH_LONG).show();
						Log.i("alisdk", "onPaySucc此处为支付成功回调: callback data = "
								+ data);
						if (mCall != null) {
							// Reports success with the SDK's response string as the last argument,
							// then records the payment and a success event for analytics.
							mCall.call(act, true, "100",price/100, "", "", "", data.getString("response"));
							UMGameAgent.pay(price/100, 100f, getSimCode(act));
							MobclickAgent.onEvent(act, "action_success_" + actionCode);
						}

					}
				});
				// 获取data数据
				String response = data.getString("response");
				data.putString("result", "00");
			}

			@Subscribe(event = 8)
			private void onPayFail(String data) {
				act.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(act, "支付失败", Toast.LENGTH_LONG).show();
						if (mCall != null) {
							// On failure the SDK's message is passed both as the code and, with a
							// prefix, as the detail, along with actionCode.
							mCall.call(act, false,data, price/100, "", actionCode, "", "uc_失败"+data);
						}
					}
				});
				Log.i("alisdk", "pay exit" );
			}

			@Subscribe(event = 15)
			private void onExit(String msg) {
				Log.d("=====test===", "ON_EXIT_SUCC");
				if (eListener != null)
					eListener.exit();
				else {
					if (getSimCode(act) == 5
							&& Utils.cClass("com.game.main.PayMM")) {
						getPay(act, "com.game.main.PayMM").exit(null);
					} else
						act.finish();
				}
			}

			@Subscribe(event = 16)
			private void onExitCanceled(String msg) {
				act.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(act, "继续游戏", Toast.LENGTH_LONG).show();
					}
				});
			}

			@Subscribe(event = 20)
			private void onExecutePrivilegeSucc(final String msg) {
				Log.d(TAG, "data=" + msg);
			}

			@Subscribe(event = 21)
			private void onExecutePrivilegeFailed(String data) {
			}
		});

		// Game id and portrait orientation travel inside gameParams, while app_id repeats the same
		// game id as a string.
		ParamInfo pi = new ParamInfo();
		pi.setGameId(gameId);
		// 设置游戏屏幕方向
		pi.setOrientation(UCOrientation.PORTRAIT);
		SDKParams sdkParams = new SDKParams();
		sdkParams.put("gameParams", pi);
		sdkParams.put("pullup_info", getPullupInfo(act.getIntent()));
		sdkParams.put("app_id", gameId + "");
		sdkParams.put("app_key", apiKey);// 此参数为UC申请到的apikey
		try {
			UCGameSdk.defaultSdk().initSdk(act, sdkParams);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Prefers the intent's data URI string and falls back to the "data" extra when that is empty;
	 * a null intent gives null.
	 */
	private String getPullupInfo(Intent intent) {
		String str;
		if (intent == null) {
			str = null;
		} else {
			str = intent.getDataString();
			if (TextUtils.isEmpty(str))
				str = intent.getStringExtra("data");
		}
		return str;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
