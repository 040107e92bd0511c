// Stands in for the app's auction backend (app.auction-service.example): one method per path that RemoteApi and SimpleClient post to.
package com.selleza.stubs.server;

import com.selleza.stubs.server.Store.Bid;
import com.selleza.stubs.server.Store.Goods;
import com.selleza.stubs.server.Store.Order;
import com.selleza.stubs.server.Store.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Answers one form POST from the state; every value is a string, "0" is success. */
class Api {
	/** A failed call: its code and text go out as error_code and error_desc. */
	static class Fail extends RuntimeException {
		final String code;

		Fail(String code, String desc) {
			super(desc);
			this.code = code;
		}
	}

	private final Store s;
	private final String base;
	private final Map<String, String> p;
	private final User me;
	private final long now = System.currentTimeMillis();

	private Api(Store s, String base, Map<String, String> p) {
		this.s = s;
		this.base = base;
		this.p = p;
		this.me = s.tokens.get(p.getOrDefault("token", ""));
	}

	/** The reply for a path (without trailing slash), or null for an unknown path. */
	static Map<String, Object> call(Store s, String base, String latestVersion, String path, Map<String, String> p) {
		s.settle(System.currentTimeMillis());
		Api a = new Api(s, base, p);
		try {
			return a.run(path, latestVersion);
		} catch (Fail f) {
			Map<String, Object> r = new LinkedHashMap<>();
			r.put("error_code", f.code);
			r.put("error_desc", f.getMessage());
			return r;
		}
	}

	private Map<String, Object> run(String path, String latestVersion) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("error_code", "0");
		r.put("error_desc", "");
		switch (path) {
		case "/index/version": {
			boolean newer = compareVersions(p.get("version"), latestVersion) < 0;
			r.put("result", newer ? "1" : "0");
			r.put("downfile", newer ? base + "/download/app.apk" : "");
			return r;
		}
		case "/passport/applogin": {
			User u = s.byName(arg("username"));
			if (u == null || !u.password.equals(arg("password")))
				throw new Fail("1", "用户名或密码错误");
			return login(r, u);
		}
		case "/passport/appreg": {
			String name = arg("username").trim(), pw = arg("password");
			if (name.isEmpty() || pw.isEmpty())
				throw new Fail("1", "用户名和密码不能为空");
			if (!pw.equals(arg("password2")))
				throw new Fail("1", "两次输入的密码不一致");
			if (s.byName(name) != null)
				throw new Fail("1", "该用户名已被注册");
			User u = new User();
			u.userid = s.id();
			u.username = name;
			u.password = pw;
			s.users.add(u);
			return login(r, u);
		}
		case "/appuc/userinfo":
			return userJson(r, login(), arg("token"));
		case "/appuc/applogout":
			login().tokens.remove(arg("token"));
			s.tokens.remove(arg("token"));
			return r;
		case "/appuc/edituser": {
			User u = login();
			if (p.containsKey("real_name"))
				u.real_name = p.get("real_name");
			if (p.containsKey("mobile"))
				u.mobile = p.get("mobile");
			if (p.containsKey("alipay"))
				u.alipay = p.get("alipay");
			return r;
		}
		case "/appuc/resetpassword": {
			User u = login();
			if (!u.password.equals(arg("oldpwd")))
				throw new Fail("1", "原密码错误");
			if (arg("pwd").isEmpty() || !arg("pwd").equals(arg("pwd2")))
				throw new Fail("1", "两次输入的新密码不一致");
			u.password = arg("pwd");
			return r;
		}
		case "/appuc/userbalance":
			return balances(r, login());
		case "/appuc/balancehistory": {
			User u = login();
			List<Object> rows = new ArrayList<>();
			for (Map<String, String> h : s.history)
				if (h.get("user_id").equals(u.userid))
					rows.add(0, h);
			return page(balances(r, u), "list", rows);
		}
		case "/appuc/recharge": {
			User u = login();
			BigDecimal money = amount("money");
			Map<String, String> rec = new LinkedHashMap<>();
			rec.put("recharge_id", "R" + s.id());
			rec.put("user_id", u.userid);
			rec.put("money", Store.money(money));
			rec.put("state", "0"); // unpaid until the payment service reports back
			s.recharges.add(rec);
			r.put("recharge_id", rec.get("recharge_id"));
			return r;
		}
		case "/pay/notify": { // the payment service reports a recharge paid
			for (Map<String, String> rec : s.recharges)
				if (rec.get("recharge_id").equals(arg("recharge_id")) && rec.get("state").equals("0")) {
					User u = s.user(rec.get("user_id"));
					BigDecimal money = new BigDecimal(rec.get("money"));
					u.balance = u.balance.add(money);
					rec.put("state", "1");
					s.record(u, money, "1", "充值", rec.get("recharge_id"), "recharge");
					return r;
				}
			throw new Fail("3", "充值单不存在");
		}
		case "/appuc/drawing": {
			User u = login();
			if (!u.password.equals(arg("pwd")))
				throw new Fail("1", "密码错误");
			BigDecimal money = amount("money");
			if (money.compareTo(u.balance) > 0)
				throw new Fail("4", "可提现余额不足");
			u.balance = u.balance.subtract(money);
			s.record(u, money.negate(), "5", "提现", "", "drawing");
			return r;
		}
		case "/index/getrecommendgood": {
			List<Object> list = new ArrayList<>();
			for (Goods g : s.goods)
				if (g.recommend && !g.settled)
					list.add(goodsJson(g));
			return page(r, "list", list);
		}
		case "/index/getgoodlist":
		case "/index/getgoodslistbycat": {
			String cat = arg("subid").isEmpty() || arg("subid").equals("-1") ? arg("id") : arg("subid");
			List<Object> list = new ArrayList<>();
			for (Goods g : s.goods)
				if ((!arg("biding").equals("1") || !g.settled) && (!arg("biding").equals("0") || g.settled)
						&& (cat.isEmpty() || cat.equals("-1") || cat.equals(g.category_id) || cat.equals(s.parentOf(g.category_id))))
					list.add(goodsJson(g));
			return page(r, "list", list);
		}
		case "/index/getgoodsinfo": {
			Goods g = goods();
			g.views++;
			r.putAll(goodsJson(g));
			return r;
		}
		case "/index/addfavorite": {
			List<String> fav = s.favorites.computeIfAbsent(login().userid, k -> new ArrayList<>());
			if (!fav.contains(goods().id))
				fav.add(goods().id);
		}
		// the favourite's reply is the goods' auction log, like auctionlog
		case "/index/auctionlog": {
			Goods g = goods();
			r.put("goodsid", g.id);
			r.put("isauction", g.settled ? "0" : "1");
			List<Object> list = new ArrayList<>();
			for (Bid b : g.log)
				list.add(Map.of("price", Store.money(b.price), "time", Store.time(b.time)));
			return page(r, "list", list);
		}
		case "/index/getcasepiclist": {
			List<Object> list = new ArrayList<>();
			for (int i = 0; i < s.cases.size(); i++) {
				Map<String, String> c = new LinkedHashMap<>(s.cases.get(i));
				c.put("pic", base + "/img/case" + (i + 1) + "s.png");
				c.put("original_pic", base + "/img/case" + (i + 1) + ".png");
				list.add(c);
			}
			return page(r, "pics", list);
		}
		case "/appuc/myauctionhistory": {
			User u = login();
			List<Goods> mine = new ArrayList<>();
			for (Goods g : s.goods)
				if (s.myPrice(g, u) != null)
					mine.add(g);
			mine.sort(Comparator.comparingLong((Goods g) -> lastBid(g, u).time).reversed());
			List<Object> list = new ArrayList<>();
			for (Goods g : mine) {
				Map<String, String> m = new LinkedHashMap<>();
				m.put("bid", g.id);
				m.put("title", g.name);
				m.put("thumb", thumb(g));
				m.put("beginprice", Store.money(g.price));
				m.put("nowprice", Store.money(s.current(g)));
				m.put("bidingnum", String.valueOf(g.log.size()));
				m.put("views", String.valueOf(g.views));
				m.put("biding", g.settled ? "0" : "1");
				m.put("myprice", Store.money(s.myPrice(g, u)));
				m.put("price", m.get("myprice")); // the mirror host's variant reads price and time
				m.put("time", Store.time(lastBid(g, u).time));
				list.add(m);
			}
			return page(r, "list", list);
		}
		case "/appuc/trusthistory": {
			User u = login();
			List<Object> rows = new ArrayList<>();
			for (Map<String, String> c : s.credit)
				if (c.get("user_id").equals(u.userid))
					rows.add(0, c);
			r.put("level", String.valueOf(Integer.parseInt(u.score) / 100 + 1));
			r.put("value", u.score);
			return page(r, "list", rows);
		}
		case "/appuc/mypaybidslist": {
			User u = login();
			List<Object> list = new ArrayList<>();
			for (Order o : s.orders)
				if (o.user.equals(u.userid) && o.ispay.equals("1"))
					list.add(goodsJson(s.goods(o.goods)));
			return page(r, "orders", list);
		}
		case "/appuc/myorderlist": {
			User u = login();
			List<Order> mine = new ArrayList<>();
			for (Order o : s.orders)
				if (o.user.equals(u.userid))
					mine.add(o);
			mine.sort(Comparator.comparingLong((Order o) -> s.goods(o.goods).endAt).reversed());
			List<Object> list = new ArrayList<>();
			for (Order o : mine) {
				Goods g = s.goods(o.goods);
				Map<String, String> m = new LinkedHashMap<>();
				m.put("orderid", o.id);
				m.put("bidid", g.id);
				m.put("title", g.name);
				m.put("thumb", thumb(g));
				m.put("beginprice", Store.money(g.price));
				m.put("myprice", Store.money(s.current(g)));
				m.put("status", o.ispay.equals("1") ? "已支付" : "待支付");
				m.put("ispay", o.ispay);
				m.put("paymenttime", o.paymenttime);
				m.put("shipping_name", "");
				m.put("shipping_code", "");
				list.add(m);
			}
			return page(r, "list", list);
		}
		case "/appuc/auction": {
			User u = login();
			Goods g = goods();
			if (g.settled || now >= g.endAt)
				throw new Fail("4", "该拍品竞买已结束");
			if (now < g.startAt)
				throw new Fail("4", "该拍品竞买尚未开始");
			BigDecimal price = amount("price");
			// The first bid may equal the start price; later ones must beat the current price by the step.
			BigDecimal min = g.log.isEmpty() ? g.price : s.current(g).add(g.gradient);
			if (price.compareTo(min) < 0)
				throw new Fail("1", "出价不能低于￥" + Store.money(min));
			if (s.myPrice(g, u) == null) {
				if (u.balance.compareTo(g.bail) < 0)
					throw new Fail("250", "余额不足,请充值");
				u.balance = u.balance.subtract(g.bail);
				u.freeze = u.freeze.add(g.bail);
				s.record(u, g.bail.negate(), "2", "竞拍保证金冻结", g.id, "goods");
			}
			Bid b = new Bid();
			b.goods = g.id;
			b.user = u.userid;
			b.price = price;
			b.time = now;
			g.log.add(0, b);
			return r;
		}
		case "/appuc/payorder": {
			User u = login();
			Order o = null;
			for (Order x : s.orders)
				if (x.id.equals(arg("orderid")) && x.user.equals(u.userid))
					o = x;
			if (o == null)
				throw new Fail("3", "订单不存在");
			if (o.ispay.equals("1"))
				throw new Fail("4", "该订单已支付");
			Goods g = s.goods(o.goods);
			BigDecimal due = s.current(g);
			String addressId = arg("addressid").isEmpty() ? "0" : arg("addressid");
			if (!addressId.equals("0")) {
				address(u, addressId);
				due = due.add(g.shipping_fee);
			}
			if (u.balance.add(g.bail).compareTo(due) < 0)
				throw new Fail("250", "余额不足,请充值");
			u.freeze = u.freeze.subtract(g.bail);
			u.balance = u.balance.add(g.bail);
			s.record(u, g.bail, "3", "保证金解冻", g.id, "goods");
			u.balance = u.balance.subtract(due);
			s.record(u, due.negate(), "4", "支付拍品货款", o.id, "order");
			o.ispay = "1";
			o.addressid = addressId;
			o.paymenttime = Store.time(now);
			return r;
		}
		case "/appuc/address": {
			User u = login();
			List<Object> list = new ArrayList<>();
			for (Map<String, String> a : s.addresses)
				if (a.get("user_id").equals(u.userid))
					list.add(a);
			return page(r, "list", list);
		}
		case "/appuc/addaddress":
		case "/appuc/editaddress": {
			User u = login();
			Map<String, String> a;
			if (path.equals("/appuc/addaddress")) {
				a = new LinkedHashMap<>();
				a.put("id", s.id());
				a.put("user_id", u.userid);
				a.put("encrypt_phone", "");
				a.put("region_id", "");
				a.put("region_path", "");
				s.addresses.add(a);
			} else
				a = address(u, arg("id"));
			a.put("true_name", arg("true_name"));
			a.put("encrypt_mobile", arg("mobile"));
			a.put("address", arg("address"));
			a.put("zip_code", arg("zip_code"));
			return r;
		}
		case "/appuc/deleteaddress":
			s.addresses.remove(address(login(), arg("id")));
			return r;
		case "/index/getparentcategory":
		case "/index/getchildcategory": {
			String parent = path.endsWith("parentcategory") ? "0" : arg("code");
			List<Object> list = new ArrayList<>();
			for (Map<String, String> c : s.categories)
				if (c.get("parentcode").equals(parent)) {
					Map<String, String> m = new LinkedHashMap<>(c);
					m.put("level", parent.equals("0") ? "0" : "1");
					list.add(m);
				}
			r.put("list", list);
			return r;
		}
		case "/index/addfeedback": {
			User u = login();
			if (arg("content").trim().isEmpty())
				throw new Fail("1", "反馈内容不能为空");
			s.feedback.add(Map.of("user_id", u.userid, "content", arg("content"), "created", Store.time(now)));
			return r;
		}
		default:
			return null;
		}
	}

	private String arg(String name) {
		String v = p.get(name);
		return v == null ? "" : v;
	}

	private User login() {
		if (me == null)
			throw new Fail("2", "请先登录");
		return me;
	}

	private Goods goods() {
		Goods g = s.goods(arg("goodsid"));
		if (g == null)
			throw new Fail("3", "拍品不存在");
		return g;
	}

	private Map<String, String> address(User u, String id) {
		for (Map<String, String> a : s.addresses)
			if (a.get("id").equals(id) && a.get("user_id").equals(u.userid))
				return a;
		throw new Fail("3", "收货地址不存在");
	}

	/** A positive money amount, in cents, from a form value such as "105.0" or ".50". */
	private BigDecimal amount(String name) {
		try {
			BigDecimal v = new BigDecimal(arg(name).trim()).setScale(2, RoundingMode.HALF_UP);
			if (v.signum() > 0)
				return v;
		} catch (NumberFormatException e) {
			// falls through to the failure below
		}
		throw new Fail("1", "金额不正确");
	}

	private Map<String, Object> login(Map<String, Object> r, User u) {
		String token = java.util.UUID.randomUUID().toString().replace("-", "");
		u.tokens.add(token);
		s.tokens.put(token, u);
		return userJson(r, u, token);
	}

	private Map<String, Object> userJson(Map<String, Object> r, User u, String token) {
		r.put("userid", u.userid);
		r.put("username", u.username);
		r.put("nickname", u.nickname);
		r.put("real_name", u.real_name);
		r.put("mobile", u.mobile);
		r.put("alipay", u.alipay);
		r.put("score", u.score);
		r.put("address", "");
		r.put("zip", "");
		r.put("token", token);
		return balances(r, u);
	}

	private Map<String, Object> balances(Map<String, Object> r, User u) {
		r.put("total_balance", Store.money(u.balance.add(u.freeze)));
		r.put("balance", Store.money(u.balance));
		r.put("freeze_balance", Store.money(u.freeze));
		return r;
	}

	private Map<String, Object> page(Map<String, Object> r, String key, List<Object> all) {
		int size = number("pagesize", all.size()), page = number("page", 1);
		int from = (int) Math.min(all.size(), (long) (page - 1) * size);
		r.put("count", String.valueOf(all.size()));
		r.put(key, new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
		return r;
	}

	private int number(String name, int fallback) {
		try {
			int v = Integer.parseInt(arg(name).trim());
			return v > 0 ? v : fallback;
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private Bid lastBid(Goods g, User u) {
		for (Bid b : g.log)
			if (b.user.equals(u.userid))
				return b;
		return null;
	}

	private String thumb(Goods g) {
		return base + "/img/" + g.id + "a.png";
	}

	/** A goods item as GoodsInfoResult reads it; my_price, order_id and ispay are the caller's own. */
	private Map<String, String> goodsJson(Goods g) {
		Order o = s.order(g.id);
		boolean mine = o != null && me != null && o.user.equals(me.userid);
		BigDecimal my = s.myPrice(g, me);
		Map<String, String> m = new LinkedHashMap<>();
		m.put("id", g.id);
		m.put("goodsid", g.id);
		m.put("name", g.name);
		m.put("category_id", g.category_id);
		m.put("pic", thumb(g) + "," + base + "/img/" + g.id + "b.png");
		m.put("original_pic", base + "/img/" + g.id + "a.jpg");
		m.put("price", Store.money(g.price));
		m.put("floor_price", Store.money(g.price));
		m.put("currrent_price", Store.money(s.current(g)));
		m.put("current_price", Store.money(s.current(g)));
		m.put("gradient", Store.money(g.gradient));
		m.put("bail", Store.money(g.bail));
		m.put("shipping_fee", Store.money(g.shipping_fee));
		m.put("auction_count", String.valueOf(g.log.size()));
		m.put("views", String.valueOf(g.views));
		m.put("start_time", Store.time(g.startAt));
		m.put("end_time", Store.time(g.endAt));
		m.put("created", Store.time(g.startAt));
		m.put("desc", g.desc);
		m.put("recommend", g.recommend ? "1" : "0");
		m.put("enabled", "1");
		m.put("status", g.settled ? "0" : "1");
		m.put("status_name", !g.settled ? (g.log.isEmpty() ? "正常竞买" : "竞买中")
				: g.log.isEmpty() ? "流拍" : o.ispay.equals("1") ? "已成交" : "待支付");
		m.put("my_price", my == null ? "" : Store.money(my));
		m.put("models", my == null ? "0" : "1"); // 1: the caller's bail for this goods is paid
		m.put("order_id", mine ? o.id : "");
		m.put("ispay", mine ? o.ispay : "0");
		return m;
	}

	/** Compares dotted versions by their numbers; a missing version counts as 0. */
	static int compareVersions(String a, String b) {
		String[] x = (a == null ? "0" : a).split("\\D+"), y = (b == null ? "0" : b).split("\\D+");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int c = Integer.compare(part(x, i), part(y, i));
			if (c != 0)
				return c;
		}
		return 0;
	}

	private static int part(String[] v, int i) {
		return i < v.length && !v[i].isEmpty() ? Integer.parseInt(v[i]) : 0;
	}
}
