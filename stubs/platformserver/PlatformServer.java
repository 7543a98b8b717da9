// Stand-in for the platform's sign-in and payment server (HttpConstants.base); not the real service.
// A JDK-only HTTP server on loopback that keeps accounts, tokens, SMS codes, orders and uploaded
// analytics lines in memory and answers the paths the SDK builds from that state.
package platformserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class PlatformServer {

	/** The key and IV the SDK's Des3 uses for the fast-login password. */
	private static final String DES3_KEY = "valtaren@rksgame#fastlog";
	private static final String DES3_IV = "01234567";
	/** The SDK's fixed src value: part of the login sign though never sent. */
	private static final String SRC = "rksgame_phone";

	static class Account {
		String uid, name, password, email, phone, token;
	}

	private final Map<String, Account> byName = new HashMap<>();
	private final Map<String, Account> byUid = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	private final Map<String, Map<String, String>> orders = new LinkedHashMap<>();
	private final List<String> uploaded = new ArrayList<>();
	private final SecureRandom random = new SecureRandom();
	private int nextUid = 10001;
	private HttpServer server;

	/** Starts on a free loopback port and returns the base URL. */
	public synchronized String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** The code last "sent" by SMS to this number, or null. */
	public synchronized String smsCode(String mobile) {
		return codes.get(mobile);
	}

	/** The order as recorded (its parameters and its result), or null. */
	public synchronized Map<String, String> order(String orderId) {
		return orders.get(orderId);
	}

	/** Every analytics line taken so far. */
	public synchronized List<String> uploadedLines() {
		return new ArrayList<>(uploaded);
	}

	private void handle(HttpExchange ex) throws IOException {
		String reply;
		synchronized (this) {
			Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
			String path = ex.getRequestURI().getPath();
			System.out.println("platform: " + ex.getRequestMethod() + " " + path);
			switch (path) {
			case "/oauth2/generate": reply = generate(); break;
			case "/oauth2/fastlogin": reply = login(q, true); break;
			case "/oauth2/login": reply = login(q, false); break;
			case "/oauth/logout": reply = logout(q); break;
			case "/mobile/send/code": reply = sendCode(q); break;
			case "/mobile/bind": reply = bind(q); break;
			case "/oauth2/change/pwd": reply = changePassword(q); break;
			case "/api/wappay": reply = payPage(q, true); break;
			case "/nouser/wappay": reply = payPage(q, false); break;
			case "/api/wappay/call_back":
			case "/nouser/wappay/call_back": reply = callBack(q); break;
			case "/analytics/upload": reply = upload(ex.getRequestBody()); break;
			default:
				ex.sendResponseHeaders(404, -1);
				ex.close();
				return;
			}
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type",
				(reply.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> parse(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw == null) {
			return q;
		}
		for (String pair : raw.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				q.put(pair.substring(0, i),
						URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
		return q;
	}

	private static String json(String... kv) {
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < kv.length; i += 2) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append('"').append(kv[i]).append("\":");
			sb.append(kv[i + 1].startsWith("{") ? kv[i + 1] : "\"" + kv[i + 1] + "\"");
		}
		return sb.append('}').toString();
	}

	private String generate() {
		String name;
		do {
			name = "rk" + (100000 + random.nextInt(900000));
		} while (byName.containsKey(name));
		return "{\"rc\":0,\"content\":" + json("username", name) + "}";
	}

	/** MD5 of the sorted k=v pairs, as the SDK signs a login. */
	private static String sign(Map<String, String> q, String pwdInSign) {
		List<String> pairs = new ArrayList<>();
		for (String k : new String[] { "gid", "account", "device", "time", "from", "v", "email" }) {
			if (q.containsKey(k)) {
				pairs.add(k + "=" + q.get(k));
			}
		}
		pairs.add("pwd=" + pwdInSign);
		pairs.add("src=" + SRC);
		Collections.sort(pairs);
		return md5(String.join("&", pairs));
	}

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String decodeDes3(String base64) throws Exception {
		Cipher c = Cipher.getInstance("desede/CBC/PKCS5Padding");
		c.init(Cipher.DECRYPT_MODE,
				SecretKeyFactory.getInstance("desede").generateSecret(
						new DESedeKeySpec(DES3_KEY.getBytes(StandardCharsets.UTF_8))),
				new IvParameterSpec(DES3_IV.getBytes(StandardCharsets.UTF_8)));
		return new String(c.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
	}

	private String login(Map<String, String> q, boolean fast) {
		String name = q.get("account");
		Account a = name == null ? null : byName.get(name);
		String password;
		if (fast) {
			String enc = q.get("pwd");
			try {
				password = decodeDes3(enc);
			} catch (Exception e) {
				return json("rc", "2", "msg", "bad password encoding");
			}
			if (!sign(q, URLEncoder.encode(enc, StandardCharsets.UTF_8)).equals(q.get("sign"))) {
				return json("rc", "3", "msg", "bad sign");
			}
			if (a == null) {
				if (!name.matches("[A-Za-z0-9]{5,70}")) {
					return json("rc", "4", "msg", "bad account name");
				}
				a = new Account();
				a.uid = String.valueOf(nextUid++);
				a.name = name;
				a.password = password;
				a.email = q.get("email");
				a.phone = "0";
				byName.put(name, a);
				byUid.put(a.uid, a);
				System.out.println("platform: registered " + name + " as " + a.uid);
			} else if (!a.password.equals(password)) {
				return json("rc", "1", "msg", "wrong account or password");
			}
		} else if (a == null || !sign(q, a.password).equals(q.get("sign"))) {
			return json("rc", "1", "msg", "wrong account or password");
		}
		a.token = UUID.randomUUID().toString().replace("-", "");
		return "{\"rc\":0,\"content\":" + json("rkuid", a.uid, "token", a.token, "nickname", a.name,
				"phone", "1".equals(a.phone) ? "1" : "0") + "}";
	}

	/** The account whose current token this request carries, or null. */
	private Account authed(Map<String, String> q) {
		Account a = byUid.get(q.get("rkuid"));
		return a != null && a.token != null && a.token.equals(q.get("token")) ? a : null;
	}

	private String logout(Map<String, String> q) {
		Account a = authed(q);
		if (a == null) {
			return json("rc", "1", "msg", "token invalid");
		}
		a.token = null;
		return json("rc", "0");
	}

	private String sendCode(Map<String, String> q) {
		if (authed(q) == null) {
			return json("code", "1", "msg", "登录已失效，请重新登录");
		}
		String mobile = q.get("mobile");
		if (mobile == null || !mobile.matches("1[0-9]{10}")) {
			return json("code", "2", "msg", "手机号格式不正确");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(mobile, code);
		System.out.println("platform: SMS to " + mobile + ": " + code);
		return json("code", "0");
	}

	private String bind(Map<String, String> q) {
		Account a = authed(q);
		if (a == null) {
			return json("code", "1", "msg", "登录已失效，请重新登录");
		}
		String code = codes.get(q.get("mobile"));
		if (code == null || !code.equals(q.get("code"))) {
			return json("code", "3", "msg", "验证码错误");
		}
		codes.remove(q.get("mobile"));
		a.phone = "1";
		return json("code", "0");
	}

	private String changePassword(Map<String, String> q) {
		Account a = authed(q);
		if (a == null) {
			return json("code", "1", "msg", "登录已失效，请重新登录");
		}
		if (!a.password.equals(q.get("oldpwd"))) {
			return json("code", "4", "msg", "旧密码错误");
		}
		String pwd = q.get("newpwd");
		if (pwd == null || !pwd.matches("\\w{6,16}")) {
			return json("code", "5", "msg", "新密码不符合要求");
		}
		a.password = pwd;
		return json("code", "0");
	}

	private String payPage(Map<String, String> q, boolean needsToken) {
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		if (needsToken && authed(q) == null) {
			return "<html><body><a href=\"" + base + "/api/wappay/relogin?rc=1111\">relogin</a></body></html>";
		}
		String id = q.get("orderid");
		Map<String, String> o = new HashMap<>(q);
		o.put("result", "pending");
		orders.put(id, o);
		String cb = base + (needsToken ? "/api/wappay" : "/nouser/wappay") + "/call_back?orderid="
				+ URLEncoder.encode(id, StandardCharsets.UTF_8) + "&result=";
		return "<html><body><p>order " + id + " gid " + q.get("gid") + " uid " + q.get("rkuid")
				+ " amount " + q.get("amount") + "</p><a href=\"" + cb + "success\">pay</a> <a href=\""
				+ cb + "fail\">fail</a></body></html>";
	}

	private String callBack(Map<String, String> q) {
		Map<String, String> o = orders.get(q.get("orderid"));
		if (o == null) {
			return json("code", "1", "msg", "no such order");
		}
		o.put("result", q.get("result"));
		return json("code", "0");
	}

	private String upload(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		in.transferTo(buf);
		for (String line : buf.toString(StandardCharsets.UTF_8).split("\r?\n")) {
			if (!line.isEmpty()) {
				uploaded.add(line);
				System.out.println("platform: analytics " + line);
			}
		}
		return json("code", "0");
	}
}
