// Stands in for the app's auction backend (app.auction-service.example): the state it keeps in memory, loaded from seed.json.
package com.selleza.stubs.server;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Users, goods, bids, orders and the rest; the fields above "transient" come from seed.json. */
class Store {
	static final long HOUR = 3600_000L;
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());

	String version;
	List<User> users;
	List<Map<String, String>> categories, addresses, history, credit, cases;
	List<Goods> goods;
	List<Bid> bids;
	List<String> paid;

	transient Map<String, User> tokens = new HashMap<>();
	transient List<Order> orders = new ArrayList<>();
	transient List<Map<String, String>> recharges = new ArrayList<>(), feedback = new ArrayList<>();
	transient Map<String, List<String>> favorites = new HashMap<>();
	transient int nextId = 1000;

	static class User {
		String userid, username, password, real_name, mobile, alipay, nickname = "", score = "0";
		BigDecimal balance = BigDecimal.ZERO, freeze = BigDecimal.ZERO;
		List<String> tokens = new ArrayList<>();
	}

	static class Goods {
		String id, name, category_id, desc = "";
		BigDecimal price, gradient, bail, shipping_fee;
		int views;
		double start, end; // hours from the seed's load time
		boolean recommend;
		transient long startAt, endAt;
		transient boolean settled;
		transient List<Bid> log = new ArrayList<>(); // newest first
	}

	static class Bid {
		String goods, user;
		BigDecimal price;
		double at;
		transient long time;
	}

	static class Order {
		String id, goods, user, ispay = "0", paymenttime = "", addressid = "";
	}

	static Store load() {
		try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
			Store s = new Gson().fromJson(r, Store.class);
			s.init(System.currentTimeMillis());
			return s;
		} catch (Exception e) {
			throw new IllegalStateException("seed.json", e);
		}
	}

	private void init(long now) {
		for (User u : users)
			for (String t : u.tokens)
				tokens.put(t, u);
		for (Goods g : goods) {
			g.startAt = now + (long) (g.start * HOUR);
			g.endAt = now + (long) (g.end * HOUR);
		}
		for (Bid b : bids) {
			b.time = now + (long) (b.at * HOUR);
			goods(b.goods).log.add(0, b);
		}
		for (Map<String, String> h : history)
			h.put("created", time(now + (long) (Double.parseDouble(h.remove("at")) * HOUR)));
		for (Map<String, String> c : credit)
			c.put("time", time(now + (long) (Double.parseDouble(c.remove("at")) * HOUR)));
		// Goods that ended before the seed was loaded are already settled: the winner has an order.
		for (Goods g : goods)
			if (g.endAt <= now) {
				g.settled = true;
				if (!g.log.isEmpty()) {
					Order o = newOrder(g);
					if (paid.contains(g.id)) {
						o.ispay = "1";
						o.addressid = "0";
						o.paymenttime = time(g.endAt + HOUR);
					}
				}
			}
	}

	/** Closes the auctions whose end time has passed: the top bidder gets an order, the others get their bail back. */
	void settle(long now) {
		for (Goods g : goods) {
			if (g.settled || g.endAt > now)
				continue;
			g.settled = true;
			if (g.log.isEmpty())
				continue;
			Order o = newOrder(g);
			List<String> done = new ArrayList<>();
			for (Bid b : g.log)
				if (!b.user.equals(o.user) && !done.contains(b.user)) {
					done.add(b.user);
					User u = user(b.user);
					u.freeze = u.freeze.subtract(g.bail);
					u.balance = u.balance.add(g.bail);
					record(u, g.bail, "3", "保证金解冻", g.id, "goods");
				}
		}
	}

	private Order newOrder(Goods g) {
		Order o = new Order();
		o.id = "O" + g.id;
		o.goods = g.id;
		o.user = g.log.get(0).user;
		orders.add(o);
		return o;
	}

	String id() {
		return String.valueOf(nextId++);
	}

	User user(String id) {
		for (User u : users)
			if (u.userid.equals(id))
				return u;
		return null;
	}

	User byName(String name) {
		for (User u : users)
			if (u.username.equals(name))
				return u;
		return null;
	}

	Goods goods(String id) {
		for (Goods g : goods)
			if (g.id.equals(id))
				return g;
		return null;
	}

	Order order(String goodsId) {
		for (Order o : orders)
			if (o.goods.equals(goodsId))
				return o;
		return null;
	}

	String parentOf(String code) {
		for (Map<String, String> c : categories)
			if (c.get("code").equals(code))
				return c.get("parentcode");
		return "";
	}

	BigDecimal current(Goods g) {
		return g.log.isEmpty() ? g.price : g.log.get(0).price;
	}

	/** The user's highest bid on the goods, or null. */
	BigDecimal myPrice(Goods g, User u) {
		BigDecimal best = null;
		if (u != null)
			for (Bid b : g.log)
				if (b.user.equals(u.userid) && (best == null || b.price.compareTo(best) > 0))
					best = b.price;
		return best;
	}

	/** Writes a balance history row; cash is signed. */
	void record(User u, BigDecimal cash, String type, String memo, String objId, String objType) {
		Map<String, String> h = new LinkedHashMap<>();
		h.put("id", id());
		h.put("user_id", u.userid);
		h.put("cash", money(cash));
		h.put("type", type);
		h.put("memo", memo);
		h.put("created", time(System.currentTimeMillis()));
		h.put("obj_id", objId);
		h.put("obj_type", objType);
		h.put("balance_remain", money(u.balance));
		history.add(h);
	}

	static String money(BigDecimal b) {
		return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	static String time(long t) {
		return TIME.format(Instant.ofEpochMilli(t));
	}
}
