/*
 * Client for a tagged-value request/response protocol with a payment server. Each public
 * transaction builds a Package, whose head holds a version, a control byte and a security level
 * and whose body is a list of tagged PackageValues. It sends the Package through
 * sendAndRecvPackage over a new socket, then turns the reply into a CommAck subtype. That ack
 * carries 0 on success, -1 or -2 on a local failure, or the server's 16-bit return code. Sign must
 * run first: it fills the session id, log id and key that sendAndRecvPackage stamps into every
 * later request and uses to encode and parse it, and UnSign clears them. Card command scripts
 * returned with code 0x9001 are either run on a DeviceBase by execApduCmds in a loop, or handed to
 * the caller through SplitApduCmds and answered through ReportExecuteResult and
 * CombinExecuteResult.
 */
package com.valvaria.comm.trade;

import com.valvaria.comm.PublicStruct.ADInfo;
import com.valvaria.comm.PublicStruct.BindCard;
import com.valvaria.comm.PublicStruct.BindOBU;
import com.valvaria.comm.PublicStruct.HelpItem;
import com.valvaria.comm.PublicStruct.OrderInfo;
import com.valvaria.comm.PublicStruct.PersonMessageItem;
import com.valvaria.comm.PublicStruct.Script;
import com.valvaria.comm.PublicStruct.Script_Context;
import com.valvaria.comm.PublicStruct.Script_Expect;
import com.valvaria.comm.PublicStruct.Script_Index;
import com.valvaria.comm.PublicStruct.Script_Result;
import com.valvaria.comm.PublicStruct.UserInfo;
import com.valvaria.comm.device.DeviceBase;
import com.valvaria.comm.trade.response.CommAck;
import com.valvaria.comm.trade.response.CommAckAD;
import com.valvaria.comm.trade.response.CommAckAmountRule;
import com.valvaria.comm.trade.response.CommAckBindCardList;
import com.valvaria.comm.trade.response.CommAckBindOBUList;
import com.valvaria.comm.trade.response.CommAckHelpContent;
import com.valvaria.comm.trade.response.CommAckHelpList;
import com.valvaria.comm.trade.response.CommAckInvoiceMessage;
import com.valvaria.comm.trade.response.CommAckOrderInfo;
import com.valvaria.comm.trade.response.CommAckOrderList;
import com.valvaria.comm.trade.response.CommAckOrderno;
import com.valvaria.comm.trade.response.CommAckPersonMessage;
import com.valvaria.comm.trade.response.CommAckPersonMessageList;
import com.valvaria.comm.trade.response.CommAckRuleInfo;
import com.valvaria.comm.trade.response.CommAckScript;
import com.valvaria.comm.trade.response.CommAckUpdateSoftInfo;
import com.valvaria.comm.trade.response.CommAckUserInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.Socket;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Session state is per instance, but the server list, port, timeout, key list and tag table are
 * static, so every Comm in the process shares them along with the current server index.
 */
public class Comm {
	/**
	 * Indexed modulo its length through SERVER_IP_CUR. Both entries read the yuntong.server_host
	 * property with the same default, and both are read once when the class loads.
	 */
	final static String[] SERVER_IP = { System.getProperty("yuntong.server_host", "gateway.tollpay.example"), System.getProperty("yuntong.server_host", "gateway.tollpay.example") };
	/**
	 * Integer.getInteger falls back to 5006 when the property is unset or does not parse as an
	 * integer. The value is fixed at class load.
	 */
	final static int SERVER_PORT = Integer.getInteger("yuntong.server_port", 5006);
	/**
	 * Read timeout in milliseconds (30 s) set on each socket. A read that waits longer throws
	 * SocketTimeoutException, an IOException, which every transaction maps to -2.
	 */
	final static int SERVER_TIMEOUT = 30 * 1000;

	/**
	 * Static, so a switch made by one call carries over to all later calls on every instance. The
	 * only change the code makes to it is an increment after a failed connect.
	 */
	static int SERVER_IP_CUR = 0;

	/**
	 * Protocol version written into the head of every request that Sign, UnSign and the business
	 * transactions build.
	 */
	final static byte VERSION = 17;
	/**
	 * Filled by the static block and by SetPublicKey, and only ever appended to. Sign sends a
	 * random index below its size. If the list is empty, the modulo in Sign throws
	 * ArithmeticException and Sign returns -1.
	 */
	static final List<PublicKey> rsaPublicKey = new ArrayList<PublicKey>();
	/**
	 * Keyed by tag byte; every entry put in the static block has the value 1.
	 */
	static final Map<Byte, Integer> tagType = new HashMap<Byte, Integer>();

	/**
	 * Set from the sign-in reply. Sign resets it to 0 before it sends, and UnSign resets it to 0
	 * once sign-out succeeds. sendAndRecvPackage writes it into each request head and refuses a
	 * reply whose head carries another value.
	 */
	private int sessionId;
	/**
	 * Set from the sign-in reply and incremented only after a reply passes every check in
	 * sendAndRecvPackage. A failed or rejected exchange leaves it unchanged, so the next request
	 * goes out with the same number.
	 */
	private int sessionLogId;
	/**
	 * Given to MakeRequest and ParseResponse for every exchange. It is null before sign-in, during
	 * Sign's own exchange and after sign-out.
	 */
	private byte[] sessionKey;

	static {
		// RSA公钥
		try {
			// The modulus comes from the yuntong.server_public_key property when it is set. A spec
			// or algorithm failure is only logged and leaves the list one key shorter. A value
			// that is not hex throws NumberFormatException, which this block does not catch, so
			// the class fails to initialise.
			rsaPublicKey.add(getPublicKey(System.getProperty("yuntong.server_public_key",
					"90CB4CFBEE67B2C523F5C5E014E4AF36D201AB6E0DF951340083C8CD4B3C494B0E0B20A8C8EB3C98A7970B1415DADF6CB4185BA1C4364995971A1531159D5214FD15708231282C1A3FA56BC5B725F1F359037705FF91A1CBED4DB71D31BE5ABD2AEDE061BD261FCB816F92C1D3A0B8235B131AC619839067DD92381B3D7D591F"),
					"10001"));
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		// Tag类型
		tagType.put((byte) 0xA4, 1);
		tagType.put((byte) 0x1A, 1);
		tagType.put((byte) 0x1B, 1);
		tagType.put((byte) 0xA1, 1);
		tagType.put((byte) 0xD2, 1);
		tagType.put((byte) 0xD8, 1);
		tagType.put((byte) 0xD4, 1);
		tagType.put((byte) 0xD9, 1);
		tagType.put((byte) 0xDF, 1);
		tagType.put((byte) 0xE0, 1);
		tagType.put((byte) 0xE2, 1);
		tagType.put((byte) 0xE3, 1);
		tagType.put((byte) 0xEF, 1);
		tagType.put((byte) 0xEE, 1);
	}

	public byte[] getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(byte[] sessionKey) {
		// Replaces the key used for every later exchange; the array reference is stored as given.
		this.sessionKey = sessionKey;
	}

	public int getSessionId() {
		return sessionId;
	}

	public void setSessionId(int sessionId) {
		// Overrides the id that sendAndRecvPackage stamps and expects back. A value that does not
		// match the server's session makes every reply fail the id check with -1.
		this.sessionId = sessionId;
	}

	public int getSessionLogId() {
		return sessionLogId;
	}

	public void setSessionLogId(int sessionLogId) {
		// Sets the number the next exchange is sent with and must be echoed with.
		// sendAndRecvPackage advances it by one after each accepted reply.
		this.sessionLogId = sessionLogId;
	}

	/**
	 * 生成公钥
	 * 
	 * @param modulus
	 *            模
	 * @param publicExponent
	 *            公钥指数
	 * @return
	 * @throws InvalidKeySpecException
	 * @throws NoSuchAlgorithmException
	 */
	private static PublicKey getPublicKey(String modulus, String publicExponent) throws InvalidKeySpecException,
			NoSuchAlgorithmException {
		// Both strings are parsed as base 16.
		BigInteger bigIntModulus = new BigInteger(modulus, 16);
		BigInteger bigIntPublicExponent = new BigInteger(publicExponent, 16);

		// The modulus and exponent form the key spec that KeyFactory turns into a PublicKey. A
		// spec it cannot use throws InvalidKeySpecException, which both callers log and skip.
		RSAPublicKeySpec keySpec = new RSAPublicKeySpec(bigIntModulus, bigIntPublicExponent);
		// RSA is a standard KeyFactory algorithm name, so NoSuchAlgorithmException is caught by
		// the callers but is not expected on a standard Java runtime.
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		return keyFactory.generatePublic(keySpec);
	}

	/**
	 * read may return fewer bytes than asked, so this loops until len bytes are in at off. A
	 * result of -1 means the peer closed the stream; the count read so far is returned.
	 */
	private static int readFully(InputStream is, byte[] b, int off, int len) throws IOException {
		int iReadCount = 0;
		while (iReadCount < len) {
			// The offset advances by the count already read, so partial reads land one after
			// another. For example, len 4 delivered as 3 bytes and then 1 byte fills b[off] to
			// b[off+3].
			int iRecvLen = is.read(b, off + iReadCount, len - iReadCount);
			// 连接已关闭
			if (iRecvLen < 0) {
				break;
			}
			// A short read adds only what arrived and the loop asks for the remainder. The loop
			// ends when len bytes are in or the stream closes.
			iReadCount += iRecvLen;
		}
		return iReadCount;
	}

	/**
	 * Runs one exchange on a new socket. It stamps the session ids, encodes the request, writes it
	 * and reads a 4-byte header plus the body length that header announces. It then parses the
	 * frame and checks the reply's log id, session id and, for business replies, its security
	 * level. It returns 0 or a negative code; connection and read errors are thrown instead.
	 */
	protected int sendAndRecvPackage(Package ytRequestPack, Package ytResponsePack) throws Exception {

		// The head fields are overwritten on every call, so callers never set them. A Package
		// reused across rounds of the script loops is restamped with the advanced log id each
		// time.
		ytRequestPack.getPackageHead().setSessionLogId(sessionLogId);
		ytRequestPack.getPackageHead().setSessionId(sessionId);

		// The request is encoded before any connection is opened, so an encoding failure throws
		// without touching the network.
		byte[] bRequest = ytRequestPack.MakeRequest(sessionKey);

		Socket ytSocket;
		// The modulo keeps the index in range however far SERVER_IP_CUR has grown. For example,
		// with two entries a value of 3 selects entry 1.
		String ipAd = SERVER_IP[SERVER_IP_CUR % SERVER_IP.length];
		try {
			ytSocket = new Socket(ipAd, SERVER_PORT);
		} catch (IOException e) {
			// The shared index moves before the retry, so later calls start from the second
			// address even if that attempt fails too.
			SERVER_IP_CUR++;
			String ipAdBackup = SERVER_IP[SERVER_IP_CUR % SERVER_IP.length];
			System.out.println("当前服务器地址：" + ipAd + " 不可用，切换至新一个服务器地址：" + ipAdBackup);
			try {
				ytSocket = new Socket(ipAdBackup, SERVER_PORT);
			} catch (IOException e2) {
				System.out.println("备用服务器地址：" + ipAdBackup + " 不可用。");
				// A failure on both addresses leaves as IOException, which the calling transaction
				// turns into -2.
				throw e2;
			}
		}

		// Set after the constructor has connected, so it bounds the reads below but not the
		// connection attempt.
		ytSocket.setSoTimeout(SERVER_TIMEOUT);

		InputStream is = null;
		OutputStream os = null;

		int iRecvLen;
		int iPackLen;
		int iReadCount;
		byte[] bRecvLength;
		byte[] RecvPackage;

		try {
			os = ytSocket.getOutputStream();
			// The output stream is not closed separately; closing the socket in the finally block
			// closes its streams.
			os.write(bRequest);

			bRecvLength = new byte[4];
			is = ytSocket.getInputStream();

			// Reads repeat until all four header bytes are in. A stream that closes first is
			// reported as -1.
			iRecvLen = readFully(is, bRecvLength, 0, 4);
			// Fewer than four bytes means the peer closed before a full header. Like the other
			// framing and session checks, this returns -1 without throwing, so callers cannot tell
			// it from a parse failure.
			if (iRecvLen != 4) {
				System.out.println("SendAndRecvPackage read RecvLength iRecvLen != 4");
				return -1;
			}

			// Only header bytes 2 and 3 give the body length, read big-endian and masked to
			// 0..65535. For example, a header of 00 00 01 02 gives 0x0102 = 258 body bytes. Bytes
			// 0 and 1 are copied into the frame but not read here.
			iPackLen = ((bRecvLength[2] << 8) | (bRecvLength[3] & 0xFF)) & 0xFFFF;

			// The frame buffer holds the header followed by the body, so ParseResponse receives
			// the whole frame starting with the same four bytes that were just read.
			RecvPackage = new byte[iPackLen + 4];
			System.arraycopy(bRecvLength, 0, RecvPackage, 0, bRecvLength.length);

			// The body is read into the frame right after the 4 header bytes. A length of 0 reads
			// nothing and passes the check below.
			iReadCount = readFully(is, RecvPackage, 4, iPackLen);

			if (iReadCount != iPackLen) {
				System.out.println("SendAndRecvPackage read RecvPackage readcount[" + iReadCount + "] != iPackLen["
						+ iPackLen + "]");
				return -1;
			}

			// A negative result from ParseResponse is passed back to the caller unchanged as the
			// ack code.
			iRecvLen = ytResponsePack.ParseResponse(RecvPackage, sessionKey);
			if (iRecvLen < 0) {
				System.out.println("SendAndRecvPackage ytResponsePack.ParseResponse Error");
				return iRecvLen;
			}

			// A reply must carry the log id this request was sent with. If it does not, the
			// exchange returns -1 and the counter is not advanced.
			if (ytResponsePack.getPackageHead().getSessionLogId() != sessionLogId) {
				System.out.println("SendAndRecvPackage ytResponsePack.getPackageHead().getSessionLogId() != "
						+ "sessionLogId");
				return -1;
			}

			// A reply for another session id is refused in the same way, also without advancing
			// the log id.
			if (ytResponsePack.getPackageHead().getSessionId() != sessionId) {
				System.out.println("SendAndRecvPackage ytResponsePack.getPackageHead().getSessionId() != " + "sessionId");
				return -1;
			}

			// A business response must come at the request's security level: ParseResponse takes
			// the level from the reply's own head, so a reply at 0,0 would pass with no MAC.
			if ((ytResponsePack.getPackageHead().getControl() & 0x80) == 0x00
					&& !Arrays.equals(ytResponsePack.getPackageHead().getSecLevel(), ytRequestPack.getPackageHead().getSecLevel())) {
				// Reached only when the reply's control byte has bit 0x80 clear. The requests
				// built by Sign and UnSign set that bit in their own control bytes (0xA0 and
				// 0xC0), while business requests use 0x00 and level 1,1.
				System.out.println("SendAndRecvPackage ytResponsePack.getPackageHead().getSecLevel() != " + "secLevel");
				return -1;
			}

			// Counted only after every check has passed, so the next request carries the following
			// number.
			sessionLogId++;

			// Reset because it still holds ParseResponse's non-negative result, and success must
			// be reported as 0.
			iRecvLen = 0;
		} finally {
			if (is != null)
				is.close();

			// Runs on early returns and exceptions alike. It closes the socket and with it the
			// output stream, which the try block never closes directly.
			ytSocket.close();
		}

		// Returns 0 on success, -1 for a framing, session or level mismatch, or the negative code from
		// ParseResponse.
		return iRecvLen;
	}

	/**
	 * 设置RSA公钥
	 * 
	 * @param modulus
	 *            模
	 */
	public void SetPublicKey(String[] modulus) {
		// Each modulus is appended after the keys loaded at class init, which widens the index
		// range Sign draws from. The exponent string is parsed as hex like the modulus. A modulus
		// that is not hex throws NumberFormatException out of this method, and any keys added
		// before it stay in the list.
		for (String mod : modulus) {
			try {
				rsaPublicKey.add(getPublicKey(mod, "10001"));
			} catch (InvalidKeySpecException e) {
				e.printStackTrace();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 签到请求
	 * 
	 * @param deviceType
	 *            设备类型
	 * @param deviceId
	 *            设备ID
	 * @return
	 */
	public CommAck Sign(byte[] deviceType, byte[] deviceId) {
		// Sign-in is sent with control 0xA0 and level 0,2 while the session is cleared. The head
		// therefore goes out with id 0, log id 0 and a null key.
		try {
			System.out.println("@@交易调用 Sign");

			int iServerRetCode;

			// Cleared before sending, so a failed sign-in leaves the instance signed out rather
			// than holding the previous session.
			sessionId = 0;
			sessionLogId = 0;
			sessionKey = null;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0xA0);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0, 2 });

			Package.SignInRequest siReq = ytRequestPack.new SignInRequest();

			siReq.setTermType(deviceType);

			byte[] bRandom = DataUtil.getRandom(1);
			// One random byte, read unsigned and reduced modulo the key count, picks the key
			// index. For example, byte 0xC8 (200) with three keys gives 200 % 3 = 2; with a single
			// key the index is always 0.
			bRandom[0] = (byte) ((bRandom[0] & 0xFF) % rsaPublicKey.size());

			siReq.setKeyIndex(bRandom[0]);
			// These 8 bytes stay in siReq and must come back unchanged in the decoded reply, which
			// the comparison below checks.
			siReq.setRandomNumber(DataUtil.getRandom(8));
			siReq.setTermId(deviceId);

			// SimpleDateFormat is built without a time zone, so the terminal time is the device's
			// local time in the JVM default zone.
			String stringTermTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			byte[] bTermTime = DataUtil.hexStringToBytes(stringTermTime);

			siReq.setTermTime(bTermTime);

			// A fresh 16-byte temporary key for each sign-in. DecodeBody below needs these same
			// bytes, which is why the reply is decoded from siReq's copy.
			siReq.setTempKey(DataUtil.getRandom(16));

			ytRequestPack.setPackageBody(siReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAck(iServerRetCode);
			}

			// Any other body type means the server did not answer this request as a sign-in, and
			// the session stays cleared.
			if (!(ytResponsePack.getPackageBody() instanceof Package.SignInResponse)) {
				System.out.println("Sign ytResponsePack.getPackageBody() is not SignInResponse");
				return new CommAck(-1);
			}

			Package.SignInResponse siRes = (Package.SignInResponse) ytResponsePack.getPackageBody();

			// The reply body is decoded with the temporary key from the request, because the
			// session key is still null at this point.
			if (siRes.DecodeBody(siReq.getTempKey()) < 0) {
				System.out.println("Sign siRes.DecodeBody Fail");
				return new CommAck(-1);
			}

			// A mismatch fails the sign-in with -1 and leaves the session cleared.
			if (!Arrays.equals(siReq.getRandomNumber(), siRes.getRandomNumber())) {
				System.out.println("Sign siReq.getRandomNumber() not equals siRes.getRandomNumber()");
				return new CommAck(-1);
			}

			// The session is stored only after both checks pass. These three values then feed the
			// head and encoding of every later request. The log id taken here replaces the
			// increment that sendAndRecvPackage made after the sign-in reply.
			sessionId = siRes.getSessionId();
			sessionLogId = siRes.getSessionLogId();
			sessionKey = siRes.getSessionKey();
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAck(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAck(-1);
		}

		return new CommAck(0);
	}

	/**
	 * 签退请求
	 * 
	 * @return
	 */
	public CommAck UnSign() {
		// Sign-out uses control 0xC0 and level 0,1 and sends only the terminal time. It still
		// travels under the current session, because sendAndRecvPackage stamps and checks the ids.
		try {
			System.out.println("@@交易调用 UnSign");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0xC0);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0, 1 });

			Package.SignOutRequest soReq = ytRequestPack.new SignOutRequest();

			String stringTermTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			byte[] bTermTime = DataUtil.hexStringToBytes(stringTermTime);

			soReq.setTermTime(bTermTime);

			ytRequestPack.setPackageBody(soReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAck(iServerRetCode);
			}

			// A successful exchange with any other body type gives -1 and keeps the session.
			if (!(ytResponsePack.getPackageBody() instanceof Package.SignOutResponse)) {
				System.out.println("Sign ytResponsePack.getPackageBody() is not SignOutResponse");
				return new CommAck(-1);
			}

			// Cleared only after a SignOutResponse arrives. On any failure the instance keeps its
			// session and can still send requests.
			sessionId = 0;
			sessionLogId = 0;
			sessionKey = null;
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAck(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAck(-1);
		}

		return new CommAck(0);
	}

	/**
	 * 注册请求
	 * 
	 * @param userName
	 *            用户名
	 * @param phoneNum
	 *            手机号码
	 * @param realName
	 *            真实姓名
	 * @param password
	 *            密码
	 * @param cardNo
	 *            卡号
	 * @param idBType
	 *            身份证件类型
	 * @param idNun
	 *            证件号码
	 * @param cardType
	 *            卡类型
	 * @param vehicleNo
	 *            车牌
	 * @param vehicleType
	 *            车辆类型
	 * @param opeType
	 *            功能标志
	 * @param validateCode
	 *            短信验证码
	 * @param payType
	 *            支付标志
	 * @param deviceMac
	 *            设备标识
	 * @param deviceName
	 *            设备名称
	 * @return
	 */
	public CommAck Register(String userName, String phoneNum, String realName, String password, String cardNo,
			int idBType, String idNun, int cardType, String vehicleNo, int vehicleType, int opeType,
			String validateCode, int payType, String deviceMac, String deviceName) {
		// Sends transaction 0x1001 with one tagged value per argument, plus the constant 0x02
		// under tag 0x01 and an empty string under tag 0x04. Only the return code is read back.
		try {
			System.out.println("@@交易调用 Register");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest regReq = ytRequestPack.new BussinessRequest();

			regReq.setTranCode((short) 0x1001);
			// This constant goes under tag 0x01, the same tag QueryPersonalInfo reads the user
			// type from.
			regReq.addPackageVaule(new PackageValue((byte) 0x01, (byte) 0x02));

			regReq.addPackageVaule(new PackageValue((byte) 0x02, userName));
			regReq.addPackageVaule(new PackageValue((byte) 0x03, password));
			regReq.addPackageVaule(new PackageValue((byte) 0x04, ""));
			regReq.addPackageVaule(new PackageValue((byte) 0x05, phoneNum));
			regReq.addPackageVaule(new PackageValue((byte) 0x06, realName));
			// A (byte) cast keeps only the low 8 bits, so larger values wrap. For example, idBType
			// 258 is sent as 2. The same holds for cardType, vehicleType and payType below.
			regReq.addPackageVaule(new PackageValue((byte) 0x07, (byte) idBType));
			regReq.addPackageVaule(new PackageValue((byte) 0x08, idNun));
			regReq.addPackageVaule(new PackageValue((byte) 0x0F, cardNo));
			regReq.addPackageVaule(new PackageValue((byte) 0x0E, (byte) cardType));
			regReq.addPackageVaule(new PackageValue((byte) 0xD5, validateCode));
			// The plate is sent as GBK bytes rather than as a String. A null vehicleNo throws
			// NullPointerException here, and the call returns -1 without sending.
			regReq.addPackageVaule(new PackageValue((byte) 0x21, vehicleNo.getBytes(Charset.forName("gbk"))));
			regReq.addPackageVaule(new PackageValue((byte) 0x22, (byte) vehicleType));
			// opeType goes through the int constructor rather than a byte cast, so it keeps its
			// full value.
			regReq.addPackageVaule(new PackageValue((byte) 0x23, opeType));
			regReq.addPackageVaule(new PackageValue((byte) 0x27, (byte) payType));
			regReq.addPackageVaule(new PackageValue((byte) 0xD3, deviceMac));
			regReq.addPackageVaule(new PackageValue((byte) 0xE1, deviceName));

			ytRequestPack.setPackageBody(regReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAck(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("Register ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAck(-1);
			}

			Package.BussinessResponse regRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			// Comparing with (short) 0x9000 matches the short return code. Any other code is
			// widened with & 0xFFFF so the ack carries 0..65535. For example, a short of -28671
			// becomes 0x9001 = 36865.
			if (regRes.getRetCode() != (short) 0x9000) {
				System.out.println(String.format("Register bRes.getRetCode() = 0x%1$04X", regRes.getRetCode()));
				return new CommAck(regRes.getRetCode() & 0xFFFF);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAck(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAck(-1);
		}

		return new CommAck(0);
	}

	/**
	 * 更新个人信息请求
	 * 
	 * @param userName
	 *            用户名（手机号）
	 * @param userType
	 *            用户类型
	 * @param password
	 *            密码
	 * @param email
	 *            Email
	 * @param phoneNum
	 *            手机号码
	 * @param realName
	 *            真实姓名
	 * @param idBtype
	 *            证件类别
	 * @param idNum
	 *            证件号码
	 * @return
	 */
	public CommAck UpdatePersonalInfo(String userName, int userType, String password, String email, String phoneNum,
			String realName, byte idBtype, String idNum) {
		// Same flow as Register under transaction 0x1011, with only the account fields. Here tag
		// 0x04 carries the email, and idBtype is already a byte, so it is sent unchanged.
		try {
			System.out.println("@@交易调用 UpdatePersonalInfo");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest upReq = ytRequestPack.new BussinessRequest();

			upReq.setTranCode((short) 0x1011);
			upReq.addPackageVaule(new PackageValue((byte) 0x01, (byte) 0x02));

			upReq.addPackageVaule(new PackageValue((byte) 0x02, userName));
			upReq.addPackageVaule(new PackageValue((byte) 0x03, password));
			upReq.addPackageVaule(new PackageValue((byte) 0x04, email));
			upReq.addPackageVaule(new PackageValue((byte) 0x05, phoneNum));
			upReq.addPackageVaule(new PackageValue((byte) 0x06, realName));
			upReq.addPackageVaule(new PackageValue((byte) 0x07, idBtype));
			upReq.addPackageVaule(new PackageValue((byte) 0x08, idNum));

			ytRequestPack.setPackageBody(upReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAck(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("UpdatePersonalInfo ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAck(-1);
			}

			Package.BussinessResponse upRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			if (upRes.getRetCode() != (short) 0x9000) {
				System.out.println(String.format("UpdatePersonalInfo bRes.getRetCode() = 0x%1$04X", upRes.getRetCode()));
				return new CommAck(upRes.getRetCode() & 0xFFFF);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAck(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAck(-1);
		}

		return new CommAck(0);
	}

	/**
	 * 查询个人信息请求
	 * 
	 * @param userName
	 *            用户名（手机号）
	 * @return
	 */
	public CommAckUserInfo QueryPersonalInfo(String userName) {
		// Sends the user name alone as transaction 0x1051 and fills a UserInfo from the top-level
		// values of the reply.
		try {
			System.out.println("@@交易调用 QueryPersonalInfo");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest qReq = ytRequestPack.new BussinessRequest();

			qReq.setTranCode((short) 0x1051);
			qReq.addPackageVaule(new PackageValue((byte) 0x02, userName));

			ytRequestPack.setPackageBody(qReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAckUserInfo(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("QueryPersonalInfo ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAckUserInfo(-1);
			}

			Package.BussinessResponse qRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			if (qRes.getRetCode() != (short) 0x9000) {
				System.out.println(String.format("QueryPersonalInfo bRes.getRetCode() = 0x%1$04X", qRes.getRetCode()));
				return new CommAckUserInfo(qRes.getRetCode() & 0xFFFF);
			}

			// Each field takes the first value under its tag. A missing tag makes get(0) throw,
			// and the whole call returns -1 rather than a partly filled UserInfo.
			UserInfo userInfo = new UserInfo();
			// UserName comes from the argument, not from the reply.
			userInfo.UserName = userName;
			// Byte fields take only the first byte of the value.
			userInfo.UserType = qRes.getPackageValuesByTag((byte) 0x01).get(0).getByteValue()[0];
			userInfo.PhoneNumber = qRes.getPackageValuesByTag((byte) 0x05).get(0).getStringValue();
			userInfo.RealName = qRes.getPackageValuesByTag((byte) 0x06).get(0).getStringValue();
			userInfo.IdentifyType = qRes.getPackageValuesByTag((byte) 0x07).get(0).getByteValue()[0];
			userInfo.IdentifyNo = qRes.getPackageValuesByTag((byte) 0x08).get(0).getStringValue();
			userInfo.EMail = qRes.getPackageValuesByTag((byte) 0x04).get(0).getStringValue();

			CommAckUserInfo commAckUserInfo = new CommAckUserInfo(0);
			commAckUserInfo.setUserInfo(userInfo);
			return commAckUserInfo;
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAckUserInfo(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAckUserInfo(-1);
		}
	}

	/**
	 * 第三方登录请求
	 * 
	 * @param userName
	 *            用户名（手机号）
	 * @return
	 */
	public CommAckUserInfo LoginThirdParty(String userName) {
		// Same flow as Login, with transaction 0x1221 and no password. Success returns code 0 with
		// no UserInfo attached.
		try {
			System.out.println("@@交易调用 Login");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest lReq = ytRequestPack.new BussinessRequest();

			lReq.setTranCode((short) 0x1221);
			lReq.addPackageVaule(new PackageValue((byte) 0x02, userName));

			ytRequestPack.setPackageBody(lReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAckUserInfo(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("Login ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAckUserInfo(-1);
			}

			Package.BussinessResponse lRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			if (lRes.getRetCode() != (short) 0x9000) {
				System.out.println(String.format("Login bRes.getRetCode() = 0x%1$04X", lRes.getRetCode()));

				// Codes 0x1001 and 0x1011 still return the server code, but with lock details
				// attached. Both constants fit in a positive short, so the comparison needs no
				// cast.
				if ((lRes.getRetCode() != 0x1001) && (lRes.getRetCode() != 0x1011)) {
					return new CommAckUserInfo(lRes.getRetCode() & 0xFFFF);
				}

				UserInfo userInfo = new UserInfo();
				CommAckUserInfo commAckUserInfo = new CommAckUserInfo(lRes.getRetCode() & 0xFFFF);
				// LockTime is read from tag 0x2B and ReTimes from the first byte of tag 0x24. If
				// either is missing, the call returns -1 instead of the server code.
				userInfo.LockTime = lRes.getPackageValuesByTag((byte) 0x2B).get(0).getIntValue();
				userInfo.ReTimes = lRes.getPackageValuesByTag((byte) 0x24).get(0).getByteValue()[0];
				commAckUserInfo.setUserInfo(userInfo);

				return commAckUserInfo;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAckUserInfo(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAckUserInfo(-1);
		}

		return new CommAckUserInfo(0);
	}

	/**
	 * 登录请求
	 * 
	 * @param userName
	 *            用户名（手机号）
	 * @param password
	 *            密码
	 * @return
	 */
	public CommAckUserInfo Login(String userName, String password) {
		// Sends the user name and password under tags 0x02 and 0x03 as transaction 0x1021 and
		// reads back only the return code or, for two codes, the lock details.
		try {
			System.out.println("@@交易调用 Login");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest lReq = ytRequestPack.new BussinessRequest();

			lReq.setTranCode((short) 0x1021);
			lReq.addPackageVaule(new PackageValue((byte) 0x02, userName));
			lReq.addPackageVaule(new PackageValue((byte) 0x03, password));

			ytRequestPack.setPackageBody(lReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAckUserInfo(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("Login ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAckUserInfo(-1);
			}

			Package.BussinessResponse lRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			if (lRes.getRetCode() != (short) 0x9000) {
				System.out.println(String.format("Login bRes.getRetCode() = 0x%1$04X", lRes.getRetCode()));

				// Only codes 0x1001 and 0x1011 carry lock details. Every other non-success code
				// returns the widened server code and no UserInfo.
				if ((lRes.getRetCode() != 0x1001) && (lRes.getRetCode() != 0x1011)) {
					return new CommAckUserInfo(lRes.getRetCode() & 0xFFFF);
				}

				UserInfo userInfo = new UserInfo();
				CommAckUserInfo commAckUserInfo = new CommAckUserInfo(lRes.getRetCode() & 0xFFFF);
				// A missing 0x2B or 0x24 value throws here, so the call returns -1 even though the
				// server code was one of the two handled ones.
				userInfo.LockTime = lRes.getPackageValuesByTag((byte) 0x2B).get(0).getIntValue();
				userInfo.ReTimes = lRes.getPackageValuesByTag((byte) 0x24).get(0).getByteValue()[0];
				commAckUserInfo.setUserInfo(userInfo);

				return commAckUserInfo;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAckUserInfo(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAckUserInfo(-1);
		}

		// A successful login returns code 0 and no UserInfo.
		return new CommAckUserInfo(0);
	}

	/**
	 * 修改密码请求
	 * 
	 * @param userName
	 *            用户名（手机号）
	 * @param oldPwd
	 *            旧密码
	 * @param newPwd
	 *            新密码
	 * @return
	 */
	public CommAck ChangePassword(String userName, String oldPwd, String newPwd) {
		try {
			System.out.println("@@交易调用 ChangePassword");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest cReq = ytRequestPack.new BussinessRequest();

			cReq.setTranCode((short) 0x1031);
			cReq.addPackageVaule(new PackageValue((byte) 0x02, userName));

			// Both passwords travel inside one nested value under tag 0x09 with type 0x01, each
			// under tag 0x03. Only their order tells them apart: the old password is added first
			// and the new one second.
			PackageValue pv09 = new PackageValue();

			pv09.setTag((byte) 0x09);
			pv09.setType((byte) 0x01);

			pv09.getPackageValues().add(new PackageValue((byte) 0x03, oldPwd));
			pv09.getPackageValues().add(new PackageValue((byte) 0x03, newPwd));

			cReq.addPackageVaule(pv09);

			ytRequestPack.setPackageBody(cReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAck(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("ChangePassword ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAck(-1);
			}

			Package.BussinessResponse cRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			if (cRes.getRetCode() != (short) 0x9000) {
				System.out.println(String.format("ChangePassword bRes.getRetCode() = 0x%1$04X", cRes.getRetCode()));
				return new CommAck(cRes.getRetCode() & 0xFFFF);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAck(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAck(-1);
		}

		return new CommAck(0);
	}

	/**
	 * 短信验证码请求
	 * 
	 * @param userName
	 *            用户名（手机号）
	 * @param opeType
	 *            操作类型
	 * @return
	 */
	public CommAck SendPhoneValidateCode(String userName, byte opeType) {
		// Transaction 0x1081 puts userName under tag 0x05, the tag Register uses for the phone
		// number, and opeType under 0x0B as a single byte.
		try {
			System.out.println("@@交易调用 SendPhoneValidateCode");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest vReq = ytRequestPack.new BussinessRequest();

			vReq.setTranCode((short) 0x1081);
			vReq.addPackageVaule(new PackageValue((byte) 0x05, userName));
			vReq.addPackageVaule(new PackageValue((byte) 0x0B, opeType));

			ytRequestPack.setPackageBody(vReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAck(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("SendPhoneValidateCode ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAck(-1);
			}

			Package.BussinessResponse vRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			if (vRes.getRetCode() != (short) 0x9000) {
				System.out.println(String.format("SendPhoneValidateCode bRes.getRetCode() = 0x%1$04X", vRes.getRetCode()));
				return new CommAck(vRes.getRetCode() & 0xFFFF);
			}

			// On success the ack carries the string of the reply's first top-level value, whatever
			// its tag. An empty value list throws and the call returns -1.
			return new CommAck(0, vRes.getPackageValues().get(0).getStringValue());
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAck(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAck(-1);
		}
	}

	/**
	 * 重设密码请求
	 * 
	 * @param userName
	 *            用户名（手机号）
	 * @param validateCode
	 *            短信验证码
	 * @param newPwd
	 *            新密码
	 * @return
	 */
	public CommAck ResetPassword(String userName, String validateCode, String newPwd) {
		// Transaction 0x1091 sends the SMS code under tag 0xD5, the tag Register uses for its
		// validateCode, and the new password under 0x03.
		try {
			System.out.println("@@交易调用 ResetPassword");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest rReq = ytRequestPack.new BussinessRequest();

			rReq.setTranCode((short) 0x1091);
			rReq.addPackageVaule(new PackageValue((byte) 0x02, userName));
			rReq.addPackageVaule(new PackageValue((byte) 0xD5, validateCode));
			rReq.addPackageVaule(new PackageValue((byte) 0x03, newPwd));

			ytRequestPack.setPackageBody(rReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAck(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("ResetPassword ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAck(-1);
			}

			Package.BussinessResponse rRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			if (rRes.getRetCode() != (short) 0x9000) {
				System.out.println(String.format("ResetPassword bRes.getRetCode() = 0x%1$04X", rRes.getRetCode()));
				return new CommAck(rRes.getRetCode() & 0xFFFF);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAck(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAck(-1);
		}

		return new CommAck(0);
	}

	/**
	 * 生成订单请求
	 * 
	 * @param userName
	 *            用户名（手机号）
	 * @param geneType
	 *            生成类型
	 * @param payType
	 *            支付渠道
	 * @param cardType
	 *            卡类型
	 * @param cardNo
	 *            卡号
	 * @param paymentFee
	 *            缴款金额
	 * @param ownAmount
	 *            当前余额
	 * @param opeType
	 *            功能标志
	 * @param payFlag
	 *            支付标志
	 * @param deviceMac
	 *            设备标识
	 * @return
	 */
	public CommAckOrderno GenerateOrder(String userName, byte geneType, byte payType, int cardType, String cardNo,
			int paymentFee, int ownAmount, int opeType, int appFlag, int payFlag, String deviceMac) {
		// Transaction 0x1111. The amounts go under 0x10 and 0x28 through the int constructor, and
		// the type and flag ints are cast to single bytes, so values above 255 wrap.
		try {
			System.out.println("@@交易调用 GenerateOrder");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest gReq = ytRequestPack.new BussinessRequest();

			gReq.setTranCode((short) 0x1111);
			gReq.addPackageVaule(new PackageValue((byte) 0x02, userName));
			gReq.addPackageVaule(new PackageValue((byte) 0x1E, geneType));
			gReq.addPackageVaule(new PackageValue((byte) 0x0D, payType));
			gReq.addPackageVaule(new PackageValue((byte) 0x0E, (byte) cardType));
			gReq.addPackageVaule(new PackageValue((byte) 0x0F, cardNo));
			gReq.addPackageVaule(new PackageValue((byte) 0x10, paymentFee));
			gReq.addPackageVaule(new PackageValue((byte) 0x28, ownAmount));
			gReq.addPackageVaule(new PackageValue((byte) 0x20, (byte) opeType));
			gReq.addPackageVaule(new PackageValue((byte) 0x29, (byte) appFlag));
			gReq.addPackageVaule(new PackageValue((byte) 0x27, (byte) payFlag));
			gReq.addPackageVaule(new PackageValue((byte) 0xD3, deviceMac));

			ytRequestPack.setPackageBody(gReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAckOrderno(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("GenerateOrder ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAckOrderno(-1);
			}

			Package.BussinessResponse gRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			if (gRes.getRetCode() != (short) 0x9000) {
				System.out.println(String.format("GenerateOrder bRes.getRetCode() = 0x%1$04X", gRes.getRetCode()));
				return new CommAckOrderno(gRes.getRetCode() & 0xFFFF);
			}

			CommAckOrderno orderno = new CommAckOrderno(0);

			// The order number under 0x11 and the pay order number under 0x1f arrive as raw bytes
			// and are converted with bytesToLong. The string under 0x12 is the extension. A
			// missing tag among the three makes the call return -1.
			orderno.setOrderNo(DataUtil.bytesToLong(gRes.getPackageValuesByTag((byte) 0x11).get(0).getByteValue()));
			orderno.setOrderExt(gRes.getPackageValuesByTag((byte) 0x12).get(0).getStringValue());
			orderno.setPayOrderNo(DataUtil.bytesToLong(gRes.getPackageValuesByTag((byte) 0x1f).get(0).getByteValue()));

			return orderno;
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAckOrderno(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAckOrderno(-1);
		}
	}

	/**
	 * 订单查询请求
	 * 
	 * @param orderNo
	 *            订单号
	 * @param userName
	 *            用户名
	 * @return
	 */
	public CommAckOrderInfo QueryOrder(long orderNo, String userName) {
		// Transaction 0x1121 sends the order number as bytes from longToBytes, the reverse of the
		// bytesToLong used on replies, together with the user name.
		try {
			System.out.println("@@交易调用 QueryOrder");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest qReq = ytRequestPack.new BussinessRequest();

			qReq.setTranCode((short) 0x1121);
			qReq.addPackageVaule(new PackageValue((byte) 0x11, DataUtil.longToBytes(orderNo)));
			qReq.addPackageVaule(new PackageValue((byte) 0x02, userName));

			ytRequestPack.setPackageBody(qReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAckOrderInfo(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("QueryOrder ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAckOrderInfo(-1);
			}

			Package.BussinessResponse qRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			if (qRes.getRetCode() != (short) 0x9000) {
				System.out.println(String.format("QueryOrder bRes.getRetCode() = 0x%1$04X", qRes.getRetCode()));
				return new CommAckOrderInfo(qRes.getRetCode() & 0xFFFF);
			}

			CommAckOrderInfo commAckOrderInfo = new CommAckOrderInfo(0);

			// All order fields sit inside the reply's first value rather than at its top level,
			// unlike GenerateOrder's reply. A single missing tag returns -1 for the whole call.
			PackageValue pv09 = qRes.getPackageValues().get(0);
			OrderInfo info = new OrderInfo();

			info.PayChannel = pv09.getPackageValuesByTag((byte) 0x0D).get(0).getByteValue()[0];
			// Date and time are kept as the hex text of their raw bytes and are not parsed into a
			// date.
			info.TransDate = pv09.getPackageValuesByTag((byte) 0x13).get(0).getHexStringValue();
			info.TransTime = pv09.getPackageValuesByTag((byte) 0x14).get(0).getHexStringValue();
			info.OrderNo = DataUtil.bytesToLong(pv09.getPackageValuesByTag((byte) 0x11).get(0).getByteValue());
			info.Amount = pv09.getPackageValuesByTag((byte) 0x10).get(0).getIntValue();
			info.Status = pv09.getPackageValuesByTag((byte) 0x15).get(0).getByteValue()[0];
			info.Seq = pv09.getPackageValuesByTag((byte) 0x16).get(0).getIntValue();
			info.CardNo = pv09.getPackageValuesByTag((byte) 0x0F).get(0).getStringValue();
			info.TermID = pv09.getPackageValuesByTag((byte) 0x17).get(0).getStringValue();
			info.InvoiceFlag = pv09.getPackageValuesByTag((byte) 0x18).get(0).getByteValue()[0];
			info.CardForm = pv09.getPackageValuesByTag((byte) 0x2F).get(0).getByteValue()[0];
			// The plate goes out as GBK (BindCard, Register, the recharges), so it is read back as GBK.
			info.VehiclePlateNumber = new String(pv09.getPackageValuesByTag((byte) 0x21).get(0).getByteValue(), "GBK");

			commAckOrderInfo.setOrderInfo(info);

			return commAckOrderInfo;
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAckOrderInfo(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAckOrderInfo(-1);
		}
	}

	/**
	 * 绑卡请求
	 * 
	 * @param userName
	 *            用户名（手机号）
	 * @param cardNo
	 *            卡号
	 * @param cardType
	 *            卡类型
	 * @param realName
	 *            真实姓名
	 * @param idBtype
	 *            证件类别
	 * @param idNum
	 *            证件号码
	 * @param vehicleNo
	 *            车牌
	 * @param vehicleType
	 *            车辆类型
	 * @param flag
	 *            绑卡标志
	 * @return
	 */
	public CommAck BindCard(String userName, String cardNo, byte cardType, String realName, int idBtype, String idNum,
			String vehicleNo, int vehicleType, int flag) {
		// Transaction 0x2011. cardType is already a byte, idBtype and vehicleType are cast to one
		// byte, and flag goes through the int constructor under tag 0x23.
		try {
			System.out.println("@@交易调用 BindCard");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest bReq = ytRequestPack.new BussinessRequest();

			bReq.setTranCode((short) 0x2011);
			bReq.addPackageVaule(new PackageValue((byte) 0x02, userName));
			bReq.addPackageVaule(new PackageValue((byte) 0x06, realName));
			bReq.addPackageVaule(new PackageValue((byte) 0x0F, cardNo));
			bReq.addPackageVaule(new PackageValue((byte) 0x0E, cardType));
			bReq.addPackageVaule(new PackageValue((byte) 0x07, (byte) idBtype));
			bReq.addPackageVaule(new PackageValue((byte) 0x08, idNum));
			// The plate is encoded as GBK, as in Register and the recharge request; QueryOrder
			// decodes it back with the same charset.
			bReq.addPackageVaule(new PackageValue((byte) 0x21, vehicleNo.getBytes(Charset.forName("gbk"))));
			bReq.addPackageVaule(new PackageValue((byte) 0x22, (byte) vehicleType));
			bReq.addPackageVaule(new PackageValue((byte) 0x23, flag));

			ytRequestPack.setPackageBody(bReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAck(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("BindCard ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAck(-1);
			}

			Package.BussinessResponse bRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			if (bRes.getRetCode() != (short) 0x9000) {
				System.out.println(String.format("BindCard bRes.getRetCode() = 0x%1$04X", bRes.getRetCode()));
				return new CommAck(bRes.getRetCode() & 0xFFFF);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAck(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAck(-1);
		}

		return new CommAck(0);
	}

	/**
	 * 解绑请求
	 * 
	 * @param userName
	 *            用户名（手机号）
	 * @param cardNo
	 *            卡号
	 * @param cardType
	 *            卡类型
	 * @return
	 */
	public CommAck UnBindCard(String userName, String cardNo, byte cardType) {
		// The binding to remove is named by user name, card number and card type under the same
		// tags BindCard uses.
		try {
			System.out.println("@@交易调用 UnBindCard");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest ubReq = ytRequestPack.new BussinessRequest();

			ubReq.setTranCode((short) 0x2021);
			ubReq.addPackageVaule(new PackageValue((byte) 0x02, userName));
			ubReq.addPackageVaule(new PackageValue((byte) 0x0F, cardNo));
			ubReq.addPackageVaule(new PackageValue((byte) 0x0E, cardType));

			ytRequestPack.setPackageBody(ubReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAck(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("UnBindCard ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAck(-1);
			}

			Package.BussinessResponse ubRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			if (ubRes.getRetCode() != (short) 0x9000) {
				System.out.println(String.format("UnBindCard bRes.getRetCode() = 0x%1$04X", ubRes.getRetCode()));
				return new CommAck(ubRes.getRetCode() & 0xFFFF);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAck(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAck(-1);
		}

		return new CommAck(0);
	}

	/**
	 * 绑卡查询请求
	 * 
	 * @param userName
	 *            用户名（手机号）
	 * @return
	 */
	public CommAckBindCardList BindCardQuery(String userName) {
		// Transaction 0x2031 returns the bound cards as the children of the reply's first value.
		try {
			System.out.println("@@交易调用 BindCardQuery");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest qReq = ytRequestPack.new BussinessRequest();

			qReq.setTranCode((short) 0x2031);
			qReq.addPackageVaule(new PackageValue((byte) 0x02, userName));

			ytRequestPack.setPackageBody(qReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAckBindCardList(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("BindCardQuery ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAckBindCardList(-1);
			}

			Package.BussinessResponse qRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			if (qRes.getRetCode() != (short) 0x9000) {
				System.out.println(String.format("BindCardQuery bRes.getRetCode() = 0x%1$04X", qRes.getRetCode()));
				return new CommAckBindCardList(qRes.getRetCode() & 0xFFFF);
			}

			CommAckBindCardList commAckBindCardList = new CommAckBindCardList(0);

			// An empty child list gives a zero-length array with code 0.
			int iArrayCount = qRes.getPackageValues().get(0).getPackageValues().size();
			BindCard[] bindCards = new BindCard[iArrayCount];

			for (int i = 0; i < iArrayCount; i++) {
				PackageValue pvArray = qRes.getPackageValues().get(0).getPackageValues().get(i);

				BindCard bindCard = new BindCard();

				// Errors inside one entry are logged and swallowed. An entry with a missing tag is
				// still returned, holding the fields read before the failure and defaults for the
				// rest.
				try {

					bindCard.CardNo = pvArray.getPackageValuesByTag((byte) 0x0F).get(0).getStringValue();
					bindCard.CardType = pvArray.getPackageValuesByTag((byte) 0x0E).get(0).getByteValue()[0];
					bindCard.BindTime = pvArray.getPackageValuesByTag((byte) 0xD1).get(0).getHexStringValue();
				} catch (UnsupportedEncodingException e) {

					e.printStackTrace();
				} catch (Exception e) {

					e.printStackTrace();
				}

				bindCards[i] = bindCard;
			}

			commAckBindCardList.setBindCards(bindCards);

			return commAckBindCardList;
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAckBindCardList(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAckBindCardList(-1);
		}
	}

	/**
	 * OrderRequestRefund
	 * 
	 * @param orderNo
	 *            订单号
	 * @return
	 */
	public CommAck OrderRequestRefund(long orderNo) {
		// Transaction 0x2121 sends only the order number. Success is the 0x9000 code alone, and no
		// reply values are read.
		try {
			System.out.println("@@交易调用 OrderRequestRefund");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest rReq = ytRequestPack.new BussinessRequest();

			rReq.setTranCode((short) 0x2121);
			rReq.addPackageVaule(new PackageValue((byte) 0x11, DataUtil.longToBytes(orderNo)));

			ytRequestPack.setPackageBody(rReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAck(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("QueryOrder ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAck(-1);
			}

			Package.BussinessResponse rRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			if (rRes.getRetCode() != (short) 0x9000) {
				System.out.println(String.format("QueryOrder bRes.getRetCode() = 0x%1$04X", rRes.getRetCode()));
				return new CommAck(rRes.getRetCode() & 0xFFFF);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAck(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAck(-1);
		}

		return new CommAck(0);
	}

	/**
	 * 订单列表查询请求
	 * 
	 * @param byType
	 *            订单类型
	 * @param queryFlag
	 *            查询标志
	 * @return
	 */
	public CommAckOrderList QueryOrderList(byte byType, byte queryFlag) {
		// Tags 0x25 and 0x26 carry the arguments. Tag 0x48 carries the constant 2 through the int
		// constructor.
		try {
			System.out.println("@@交易调用 QueryOrderList");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest qReq = ytRequestPack.new BussinessRequest();

			qReq.setTranCode((short) 0x1131);
			qReq.addPackageVaule(new PackageValue((byte) 0x25, byType));
			qReq.addPackageVaule(new PackageValue((byte) 0x26, queryFlag));
			qReq.addPackageVaule(new PackageValue((byte) 0x48, 2));

			ytRequestPack.setPackageBody(qReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAckOrderList(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("QueryOrderList ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAckOrderList(-1);
			}

			Package.BussinessResponse qRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			if (qRes.getRetCode() != (short) 0x9000) {
				System.out.println(String.format("QueryOrderList bRes.getRetCode() = 0x%1$04X", qRes.getRetCode()));
				return new CommAckOrderList(qRes.getRetCode() & 0xFFFF);
			}

			CommAckOrderList commAckOrderList = new CommAckOrderList(0);

			// Entries are the children of the first reply value, and each is decoded the same way
			// QueryOrder decodes its single order.
			int iArrayCount = qRes.getPackageValues().get(0).getPackageValues().size();
			OrderInfo[] orderInfos = new OrderInfo[iArrayCount];

			for (int i = 0; i < iArrayCount; i++) {
				PackageValue pvArray = qRes.getPackageValues().get(0).getPackageValues().get(i);

				OrderInfo info = new OrderInfo();

				// A failure in one entry is only logged, so the array can hold orders with some
				// fields left at their defaults.
				try {

					info.PayChannel = pvArray.getPackageValuesByTag((byte) 0x0D).get(0).getByteValue()[0];
					info.TransDate = pvArray.getPackageValuesByTag((byte) 0x13).get(0).getHexStringValue();
					info.TransTime = pvArray.getPackageValuesByTag((byte) 0x14).get(0).getHexStringValue();
					info.OrderNo = DataUtil.bytesToLong(pvArray.getPackageValuesByTag((byte) 0x11).get(0)
							.getByteValue());
					info.Amount = pvArray.getPackageValuesByTag((byte) 0x10).get(0).getIntValue();
					info.Status = pvArray.getPackageValuesByTag((byte) 0x15).get(0).getByteValue()[0];
					info.Seq = pvArray.getPackageValuesByTag((byte) 0x16).get(0).getIntValue();
					info.CardNo = pvArray.getPackageValuesByTag((byte) 0x0F).get(0).getStringValue();
					info.TermID = pvArray.getPackageValuesByTag((byte) 0x17).get(0).getStringValue();
					info.InvoiceFlag = pvArray.getPackageValuesByTag((byte) 0x18).get(0).getByteValue()[0];
					
					// OrderType comes from tag 0x48, the same tag the request filled with 2.
					// Unlike QueryOrder, this loop does not read the plate under tag 0x21.
					info.OrderType = pvArray.getPackageValuesByTag((byte) 0x48).get(0).getByteValue()[0];
					info.CardForm = pvArray.getPackageValuesByTag((byte) 0x2F).get(0).getByteValue()[0];
				} catch (UnsupportedEncodingException e) {

					e.printStackTrace();
				} catch (Exception e) {

					e.printStackTrace();
				}

				orderInfos[i] = info;
			}

			commAckOrderList.setOrderList(orderInfos);

			return commAckOrderList;
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAckOrderList(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAckOrderList(-1);
		}
	}

	/**
	 * 继续支付请求
	 * 
	 * @param orderNo
	 *            订单号
	 * @return
	 */
	public CommAckOrderno OrderContinuePay(long orderNo) {
		// Transaction 0x1141 for an existing order number. The reply gives the order number and
		// extension, but not the pay order number GenerateOrder reads.
		try {
			System.out.println("@@交易调用 OrderContinuePay");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest ocpReq = ytRequestPack.new BussinessRequest();

			ocpReq.setTranCode((short) 0x1141);
			ocpReq.addPackageVaule(new PackageValue((byte) 0x11, DataUtil.longToBytes(orderNo)));

			ytRequestPack.setPackageBody(ocpReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAckOrderno(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("OrderContinuePay ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAckOrderno(-1);
			}

			Package.BussinessResponse ocpRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			if (ocpRes.getRetCode() != (short) 0x9000) {
				System.out.println(String.format("OrderContinuePay bRes.getRetCode() = 0x%1$04X", ocpRes.getRetCode()));
				return new CommAckOrderno(ocpRes.getRetCode() & 0xFFFF);
			}

			CommAckOrderno orderno = new CommAckOrderno(0);

			// The order number comes from the reply rather than the argument; tags 0x11 and 0x12
			// must both be present or the call returns -1.
			orderno.setOrderNo(DataUtil.bytesToLong(ocpRes.getPackageValuesByTag((byte) 0x11).get(0).getByteValue()));
			orderno.setOrderExt(ocpRes.getPackageValuesByTag((byte) 0x12).get(0).getStringValue());

			return orderno;
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAckOrderno(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAckOrderno(-1);
		}
	}

	/**
	 * 充值入账请求
	 * 
	 * @param orderNo
	 *            服务器生成订单号
	 * @param cardType
	 *            卡类型
	 * @param cardNo
	 *            卡号
	 * @param userName
	 *            用户名
	 * @param appFlag
	 *            入账标志
	 * @param payType
	 *            支付渠道
	 * @param opeType
	 *            业务操作类型
	 * @param vehicleNo
	 *            车牌
	 * @param vehicleType
	 *            车辆类型
	 * @param payFlag
	 *            支付标志
	 * @param deviceMac
	 *            设备标识
	 * @param device
	 *            执行指令的设备
	 * @return
	 */
	public CommAck SkyRechargeRequest(long orderNo, byte cardType, String cardNo, String userName, int appFlag,
			int payType, int opeType, String vehicleNo, int vehicleType, int payFlag, String deviceMac,
			DeviceBase device) {
		// Runs a multi-round exchange. The first request is transaction 0x3011. For every 0x9001
		// reply, the server's commands are run on device and a 0x9001 request carrying the results
		// is sent. This continues until the server answers 0x9000 or another code.
		try {
			System.out.println("@@交易调用 SkyRechargeRequest");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest rReq = ytRequestPack.new BussinessRequest();

			rReq.setTranCode((short) 0x3011);
			rReq.addPackageVaule(new PackageValue((byte) 0x02, userName));
			rReq.addPackageVaule(new PackageValue((byte) 0x11, DataUtil.longToBytes(orderNo)));
			rReq.addPackageVaule(new PackageValue((byte) 0x29, (byte) opeType));
			rReq.addPackageVaule(new PackageValue((byte) 0x0E, cardType));
			rReq.addPackageVaule(new PackageValue((byte) 0x0F, cardNo));
			rReq.addPackageVaule(new PackageValue((byte) 0x20, (byte) appFlag));
			rReq.addPackageVaule(new PackageValue((byte) 0x21, vehicleNo.getBytes(Charset.forName("gbk"))));
			rReq.addPackageVaule(new PackageValue((byte) 0x22, (byte) vehicleType));
			rReq.addPackageVaule(new PackageValue((byte) 0x23, payType));
			rReq.addPackageVaule(new PackageValue((byte) 0x27, (byte) payFlag));
			rReq.addPackageVaule(new PackageValue((byte) 0xD3, deviceMac));

			ytRequestPack.setPackageBody(rReq);

			// 发送报文&接收处理
			Package ytResponsePack;
			Package.BussinessResponse rRes;

			// Each round is a separate socket exchange under its own log id. The loop leaves only
			// on 0x9000, on another server code, on a negative transport result or on an
			// exception.
			while (true) {
				ytResponsePack = new Package();
				iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

				if (iServerRetCode < 0) {
					return new CommAck(iServerRetCode);
				}

				if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
					System.out.println("SkyRechargeRequest ytResponsePack.getPackageBody() is not BussinessResponse");
					return new CommAck(-1);
				}

				rRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

				if (rRes.getRetCode() == (short) 0x9001) {
					List<PackageValue> listPackageValue;
					// The commands are the 0xA4 children of the first 0xA1 value. If either tag is
					// missing, get(0) throws and the call returns -1.
					listPackageValue = rRes.getPackageValuesByTag((byte) 0xA1).get(0).getPackageValuesByTag((byte) 0xA4);
					// The device results replace the command list and are sent back under tag
					// 0xA3.
					listPackageValue = execApduCmds(listPackageValue, device);

					Package.BussinessRequest rReqNew = ytRequestPack.new BussinessRequest();

					rReqNew.setTranCode((short) 0x9001);
					// The 0xA6 and 0xA7 values are sent back exactly as received; a missing one
					// throws and gives -1.
					rReqNew.addPackageVaule(rRes.getPackageValuesByTag((byte) 0xA6).get(0));
					rReqNew.addPackageVaule(rRes.getPackageValuesByTag((byte) 0xA7).get(0));
					rReqNew.addPackageVaule(new PackageValue((byte) 0xA3, listPackageValue));

					// The body is replaced but the same Package is kept, so the head keeps its
					// version, control byte and level. sendAndRecvPackage then restamps it with
					// the current log id.
					ytRequestPack.setPackageBody(rReqNew);

					continue;
				} else if (rRes.getRetCode() == (short) 0x9000) {
					break;
				} else {
					System.out.println(String.format("SkyRechargeRequest bRes.getRetCode() = 0x%1$04X", rRes.getRetCode()));
					return new CommAck(rRes.getRetCode() & 0xFFFF);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAck(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAck(-1);
		}

		return new CommAck(0);
	}

	/**
	 * 获取充值脚本请求
	 * 
	 * @param orderNo
	 *            服务器生成订单号
	 * @param cardType
	 *            卡类型
	 * @param cardNo
	 *            卡号
	 * @param userName
	 *            用户名
	 * @param appFlag
	 *            入账标志
	 * @param payType
	 *            支付渠道
	 * @param opeType
	 *            业务操作类型
	 * @param vehicleNo
	 *            车牌
	 * @param vehicleType
	 *            车辆类型
	 * @return
	 */
	public CommAckScript SkyRechargeRequest(long orderNo, byte cardType, String cardNo, String userName, int appFlag,
			int payType, int opeType, String vehicleNo, int vehicleType) {
		// The same first transaction 0x3011 as the device overload, with tags in a different order
		// and without payFlag and deviceMac.
		try {
			System.out.println("@@交易调用 SkyRechargeRequest");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest rReq = ytRequestPack.new BussinessRequest();

			rReq.setTranCode((short) 0x3011);
			rReq.addPackageVaule(new PackageValue((byte) 0x11, DataUtil.longToBytes(orderNo)));
			rReq.addPackageVaule(new PackageValue((byte) 0x0F, cardNo));
			rReq.addPackageVaule(new PackageValue((byte) 0x0E, cardType));
			rReq.addPackageVaule(new PackageValue((byte) 0x02, userName));
			rReq.addPackageVaule(new PackageValue((byte) 0x20, (byte) appFlag));
			rReq.addPackageVaule(new PackageValue((byte) 0x23, payType));
			rReq.addPackageVaule(new PackageValue((byte) 0x29, (byte) opeType));
			rReq.addPackageVaule(new PackageValue((byte) 0x21, vehicleNo.getBytes(Charset.forName("gbk"))));
			rReq.addPackageVaule(new PackageValue((byte) 0x22, (byte) vehicleType));

			ytRequestPack.setPackageBody(rReq);

			// 发送报文&接收处理
			Package ytResponsePack;

			ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAckScript(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("SkyRechargeRequest ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAckScript(-1);
			}

			Package.BussinessResponse rRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			// Unlike the device overload, this one does not run the commands. It returns them
			// split into scripts, together with A6 and A7, and the caller reports back through
			// ReportExecuteResult. For 0x9001 and 0x9000 the ack code is the transport result;
			// any other server code is returned as the ack code.
			if (rRes.getRetCode() == (short) 0x9001) {
				List<PackageValue> listPackageValue;
				listPackageValue = rRes.getPackageValuesByTag((byte) 0xA1).get(0).getPackageValuesByTag((byte) 0xA4);

				// iServerRetCode is 0 here, since sendAndRecvPackage returns either 0 or a
				// negative value that has already been returned above.
				CommAckScript commAckScript = new CommAckScript(iServerRetCode);

				commAckScript.setA6(rRes.getPackageValuesByTag((byte) 0xA6).get(0).getByteValue());
				commAckScript.setA7(rRes.getPackageValuesByTag((byte) 0xA7).get(0).getByteValue());
				commAckScript.setScripts(SplitApduCmds(listPackageValue));

				return commAckScript;
			} else if (rRes.getRetCode() == (short) 0x9000) {
				return new CommAckScript(iServerRetCode);
			} else {
				return new CommAckScript(rRes.getRetCode() & 0xFFFF);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAckScript(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAckScript(-1);
		}
	}

	/**
	 * Continues the caller-driven script flow. It sends transaction 0x9001 with the A6 and A7
	 * bytes the caller received and the results from CombinExecuteResult under 0xA3. The reply is
	 * read like the script-returning SkyRechargeRequest: 0x9001 yields the next A6, A7 and script
	 * list, 0x9000 yields 0, and any other code is returned widened.
	 */
	public CommAckScript ReportExecuteResult(List<Script> scripts, byte[] resultA6, byte[] resultA7) {
		try {
			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest rReq = ytRequestPack.new BussinessRequest();

			rReq.setTranCode((short) 0x9001);
			rReq.addPackageVaule(new PackageValue((byte) 0xA6, resultA6));
			rReq.addPackageVaule(new PackageValue((byte) 0xA7, resultA7));

			// The scripts list must not be null; a null list throws in the loop inside
			// CombinExecuteResult and the call returns -1.
			List<PackageValue> listPackageValue = CombinExecuteResult(scripts);

			try {
				// If this constructor throws, the exception is only logged. The request is then
				// still sent, without the 0xA3 results.
				rReq.addPackageVaule(new PackageValue((byte) 0xA3, listPackageValue));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			ytRequestPack.setPackageBody(rReq);

			// 发送报文&接收处理
			Package ytResponsePack;

			ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAckScript(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("SkyRechargeRequest ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAckScript(-1);
			}

			Package.BussinessResponse rRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			if (rRes.getRetCode() == (short) 0x9001) {
				// listPackageValue is reused to hold the next batch of commands from the reply.
				listPackageValue = rRes.getPackageValuesByTag((byte) 0xA1).get(0).getPackageValuesByTag((byte) 0xA4);

				CommAckScript commAckScript = new CommAckScript(iServerRetCode);

				commAckScript.setA6(rRes.getPackageValuesByTag((byte) 0xA6).get(0).getByteValue());
				commAckScript.setA7(rRes.getPackageValuesByTag((byte) 0xA7).get(0).getByteValue());
				commAckScript.setScripts(SplitApduCmds(listPackageValue));

				return commAckScript;
			} else if (rRes.getRetCode() == (short) 0x9000) {
				return new CommAckScript(iServerRetCode);
			} else {
				return new CommAckScript(rRes.getRetCode() & 0xFFFF);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAckScript(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAckScript(-1);
		}
	}

	/**
	 * 异常处理请求
	 * 
	 * @param orderNo
	 *            服务器生成订单号
	 * @param cardNo
	 *            卡号
	 * @param appFlag
	 *            入账标志
	 * @param payType
	 *            支付渠道
	 * @param opeType
	 *            业务操作类型
	 * @param payFlag
	 *            支付标志
	 * @param deviceMac
	 *            设备标识
	 * @param device
	 *            执行指令的设备
	 * @return
	 */
	public CommAck SkyExceptProcess(long orderNo, String cardNo, int appFlag, int payType, int opeType, int payFlag,
			String deviceMac, DeviceBase device) {
		// Same device-driven loop as the first SkyRechargeRequest, started with transaction
		// 0x3021. The 0xA6 and 0xA7 values are echoed and the device results are sent under 0xA3
		// until a non-0x9001 code arrives.
		try {
			System.out.println("@@交易调用 SkyExceptProcess");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest epReq = ytRequestPack.new BussinessRequest();

			epReq.setTranCode((short) 0x3021);
			epReq.addPackageVaule(new PackageValue((byte) 0x11, DataUtil.longToBytes(orderNo)));
			epReq.addPackageVaule(new PackageValue((byte) 0x0F, cardNo));
			epReq.addPackageVaule(new PackageValue((byte) 0x20, (byte) appFlag));
			epReq.addPackageVaule(new PackageValue((byte) 0x23, payType));
			epReq.addPackageVaule(new PackageValue((byte) 0x29, (byte) opeType));
			epReq.addPackageVaule(new PackageValue((byte) 0x27, (byte) payFlag));
			epReq.addPackageVaule(new PackageValue((byte) 0xD3, deviceMac));

			ytRequestPack.setPackageBody(epReq);

			// 发送报文&接收处理
			Package ytResponsePack;
			Package.BussinessResponse epRes;

			while (true) {
				ytResponsePack = new Package();
				iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

				if (iServerRetCode < 0) {
					return new CommAck(iServerRetCode);
				}

				if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
					System.out.println("SkyExceptProcess 3021 ytResponsePack.getPackageBody() is not BussinessResponse");
					return new CommAck(-1);
				}

				epRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

				// Each 0x9001 round runs execApduCmds on the same device and sends its results
				// back in the next request.
				if (epRes.getRetCode() == (short) 0x9001) {
					List<PackageValue> listPackageValue;
					listPackageValue = epRes.getPackageValuesByTag((byte) 0xA1).get(0).getPackageValuesByTag((byte) 0xA4);
					listPackageValue = execApduCmds(listPackageValue, device);

					Package.BussinessRequest epReqNew = ytRequestPack.new BussinessRequest();

					epReqNew.setTranCode((short) 0x9001);
					epReqNew.addPackageVaule(epRes.getPackageValuesByTag((byte) 0xA6).get(0));
					epReqNew.addPackageVaule(epRes.getPackageValuesByTag((byte) 0xA7).get(0));
					epReqNew.addPackageVaule(new PackageValue((byte) 0xA3, listPackageValue));

					ytRequestPack.setPackageBody(epReqNew);

					continue;
				} else if (epRes.getRetCode() == (short) 0x9000) {
					break;
				} else {
					System.out.println(String.format("SkyExceptProcess 9001 bRes.getRetCode() = 0x%1$04X",
							epRes.getRetCode()));
					return new CommAck(epRes.getRetCode() & 0xFFFF);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAck(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAck(-1);
		}

		return new CommAck(0);
	}

	/**
	 * bindOBU 绑定OBU
	 * 
	 * @param userName
	 *            用户名
	 * @param deviceMac
	 *            设备ID，OBU本身的ID
	 * @param deviceName
	 *            设备名称
	 * @return
	 */
	public CommAck BindOBU(String userName, String deviceMac, String deviceName) {
		// Transaction 0x4001 sends deviceMac and deviceName under 0xD3 and 0xE1, the tags Register
		// uses for the same arguments.
		try {
			System.out.println("@@交易调用 BindOBU");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest rReq = ytRequestPack.new BussinessRequest();

			rReq.setTranCode((short) 0x4001);
			rReq.addPackageVaule(new PackageValue((byte) 0x02, userName));
			rReq.addPackageVaule(new PackageValue((byte) 0xD3, deviceMac));
			rReq.addPackageVaule(new PackageValue((byte) 0xE1, deviceName));

			ytRequestPack.setPackageBody(rReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAck(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("BindOBU ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAck(-1);
			}

			Package.BussinessResponse rRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			if (rRes.getRetCode() != (short) 0x9000) {
				System.out.println(String.format("BindOBU bRes.getRetCode() = 0x%1$04X", rRes.getRetCode()));
				return new CommAck(rRes.getRetCode() & 0xFFFF);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAck(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAck(-1);
		}

		return new CommAck(0);
	}

	/**
	 * 绑卡OBU查询
	 * 
	 * @param userName
	 *            用户名
	 * @return
	 */
	public CommAckBindOBUList BindOBUQuery(String userName) {
		// Transaction 0x4011 returns the bound devices as the children of the reply's first value.
		try {
			System.out.println("@@交易调用 BindOBUQuery");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest qReq = ytRequestPack.new BussinessRequest();

			qReq.setTranCode((short) 0x4011);
			qReq.addPackageVaule(new PackageValue((byte) 0x02, userName));

			ytRequestPack.setPackageBody(qReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAckBindOBUList(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("BindOBUQuery ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAckBindOBUList(-1);
			}

			Package.BussinessResponse qRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			if (qRes.getRetCode() != (short) 0x9000) {
				System.out.println(String.format("BindOBUQuery bRes.getRetCode() = 0x%1$04X", qRes.getRetCode()));
				return new CommAckBindOBUList(qRes.getRetCode() & 0xFFFF);
			}

			CommAckBindOBUList commAckBindOBUList = new CommAckBindOBUList(0);

			int iArrayCount = qRes.getPackageValues().get(0).getPackageValues().size();
			BindOBU[] bindOBUs = new BindOBU[iArrayCount];

			for (int i = 0; i < iArrayCount; i++) {
				PackageValue pvArray = qRes.getPackageValues().get(0).getPackageValues().get(i);

				BindOBU bindCard = new BindOBU();

				try {

					// Each entry reads tags 0xD3, 0xD1 and 0xE1. A missing one is logged, and that
					// entry keeps defaults for the fields not yet read, as in BindCardQuery.
					bindCard.DeviceMAC = pvArray.getPackageValuesByTag((byte) 0xD3).get(0).getStringValue();
					bindCard.BindTime = pvArray.getPackageValuesByTag((byte) 0xD1).get(0).getHexStringValue();
					bindCard.DeviceName = pvArray.getPackageValuesByTag((byte) 0xE1).get(0).getStringValue();
				} catch (UnsupportedEncodingException e) {

					e.printStackTrace();
				} catch (Exception e) {

					e.printStackTrace();
				}

				bindOBUs[i] = bindCard;
			}

			commAckBindOBUList.setBindOBUs(bindOBUs);

			return commAckBindOBUList;
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAckBindOBUList(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAckBindOBUList(-1);
		}
	}

	/**
	 * 绑卡OBU解绑
	 * 
	 * @param userName
	 *            用户名
	 * 
	 * @param deviceMac
	 *            设备ID，OBU本身的ID
	 * @return
	 */
	public CommAck UnBindOBU(String userName, String deviceMac) {
		// The device to unbind is named by user name and device identifier under 0x02 and 0xD3.
		try {
			System.out.println("@@交易调用 UnBindOBU");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest rReq = ytRequestPack.new BussinessRequest();

			rReq.setTranCode((short) 0x4021);
			rReq.addPackageVaule(new PackageValue((byte) 0x02, userName));
			rReq.addPackageVaule(new PackageValue((byte) 0xD3, deviceMac));

			ytRequestPack.setPackageBody(rReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAck(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("UnBindOBU ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAck(-1);
			}

			Package.BussinessResponse rRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			if (rRes.getRetCode() != (short) 0x9000) {
				System.out.println(String.format("UnBindOBU bRes.getRetCode() = 0x%1$04X", rRes.getRetCode()));
				return new CommAck(rRes.getRetCode() & 0xFFFF);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAck(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAck(-1);
		}

		return new CommAck(0);
	}

	/**
	 * 查询OBU是否绑定
	 * 
	 * @param deviceMac
	 *            设备ID，OBU本身的ID
	 * @return
	 */
	public CommAck BindOBUCheck(String deviceMac) {
		// The answer is only the return code: 0 when the server replies 0x9000, otherwise the
		// widened server code.
		try {
			System.out.println("@@交易调用 BindOBUCheck");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest rReq = ytRequestPack.new BussinessRequest();

			rReq.setTranCode((short) 0x4031);
			rReq.addPackageVaule(new PackageValue((byte) 0xD3, deviceMac));

			ytRequestPack.setPackageBody(rReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAck(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("BindOBUCheck ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAck(-1);
			}

			Package.BussinessResponse rRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			if (rRes.getRetCode() != (short) 0x9000) {
				System.out.println(String.format("BindOBUCheck bRes.getRetCode() = 0x%1$04X", rRes.getRetCode()));
				return new CommAck(rRes.getRetCode() & 0xFFFF);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAck(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAck(-1);
		}

		return new CommAck(0);
	}

	/**
	 * Fetches message ids with transaction 0x5001, sending the starting id under 0xDA, then calls
	 * QueryPersonMessage once for each id. One list therefore costs 1 + n exchanges, each of which
	 * advances sessionLogId.
	 */
	public CommAckPersonMessageList QueryPersonMessageList(String userName, long MsgID) {
		try {
			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest ytBReq = ytRequestPack.new BussinessRequest();

			ytBReq.setTranCode((short) 0x5001);
			ytBReq.addPackageVaule(new PackageValue((byte) 0x02, userName));
			ytBReq.addPackageVaule(new PackageValue((byte) 0xDA, DataUtil.longToBytes(MsgID)));

			ytRequestPack.setPackageBody(ytBReq);

			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAckPersonMessageList(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("QueryPersonMessageList ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAckPersonMessageList(-1);
			}

			Package.BussinessResponse ytBRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();
			if (ytBRes.getRetCode() != (short) 0x9000) {
				return new CommAckPersonMessageList(ytBRes.getRetCode() & 0xFFFF);
			}
			CommAckPersonMessageList commAckPersonMessageList = new CommAckPersonMessageList(0);

			int iArrayCount = ytBRes.getPackageValues().get(0).getPackageValues().size();
			PersonMessageItem[] pmis = new PersonMessageItem[iArrayCount];

			for (int i = 0; i < iArrayCount; i++) {
				// Each child's own bytes are the id. Unlike the other lists, its fields are not
				// nested under tags.
				PackageValue pvArray = ytBRes.getPackageValues().get(0).getPackageValues().get(i);
				try {
					// The item is created before its id is read. A failed conversion leaves a
					// non-null item with MsgID at its default, and that item is still queried
					// below.
					pmis[i] = new PersonMessageItem();
					pmis[i].MsgID = DataUtil.bytesToLong(pvArray.getByteValue());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			for (PersonMessageItem pmi : pmis) {
				// An exchange fails if an item is looked up with a zero or unconverted id, and the
				// loop below then ends the whole list call.
				CommAckPersonMessage ytPmInfo = QueryPersonMessage(userName, pmi.MsgID);
				try {
					// QueryPersonMessage returns an ack on every path, so ytPmInfo is not null.
					// The first item whose lookup does not give 0 ends the call with that item's
					// code, and the earlier fetched details are discarded.
					if (ytPmInfo.iResult == 0) {
						PersonMessageItem ytPmi = ytPmInfo.getPersonMessageItem();
						pmi.Title = ytPmi.Title;
						pmi.Sender = ytPmi.Sender;
						pmi.MessageContent = ytPmi.MessageContent;
						pmi.SendTime = ytPmi.SendTime;
					} else
						return new CommAckPersonMessageList(ytPmInfo.iResult);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			commAckPersonMessageList.setPersonMessages(pmis);

			return commAckPersonMessageList;
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAckPersonMessageList(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAckPersonMessageList(-1);
		}
	}

	/**
	 * Transaction 0x5011 sends the id under 0xD6, not the 0xDA tag the list query uses.
	 */
	public CommAckPersonMessage QueryPersonMessage(String userName, long MsgID) {
		try {
			System.out.println("@@交易调用 QueryPersonMessage");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest ytBReq = ytRequestPack.new BussinessRequest();

			ytBReq.setTranCode((short) 0x5011);
			ytBReq.addPackageVaule(new PackageValue((byte) 0x02, userName));
			ytBReq.addPackageVaule(new PackageValue((byte) 0xD6, DataUtil.longToBytes(MsgID)));

			ytRequestPack.setPackageBody(ytBReq);

			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAckPersonMessage(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("QueryPersonMessage ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAckPersonMessage(-1);
			}

			Package.BussinessResponse ytBRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();
			if (ytBRes.getRetCode() != (short) 0x9000) {
				System.out.println(String.format("QueryPersonMessage bRes.getRetCode() = 0x%1$04X", ytBRes.getRetCode()));
				return new CommAckPersonMessage(ytBRes.getRetCode() & 0xFFFF);
			}
			CommAckPersonMessage commAckPersonMessage = new CommAckPersonMessage(0);
			PackageValue ytPv09 = ytBRes.getPackageValues().get(0);

			PersonMessageItem pmi = new PersonMessageItem();
			// MsgID comes from the argument. The other fields sit under the reply's first value,
			// and SendTime is kept as the hex text of its bytes.
			pmi.MsgID = MsgID;
			pmi.Title = ytPv09.getPackageValuesByTag((byte) 0xDB).get(0).getStringValue();
			pmi.Sender = ytPv09.getPackageValuesByTag((byte) 0xDD).get(0).getStringValue();
			pmi.MessageContent = ytPv09.getPackageValuesByTag((byte) 0xDC).get(0).getStringValue();
			pmi.SendTime = ytPv09.getPackageValuesByTag((byte) 0xDE).get(0).getHexStringValue();

			commAckPersonMessage.setPersonMessageItem(pmi);

			return commAckPersonMessage;
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAckPersonMessage(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAckPersonMessage(-1);
		}
	}

	/**
	 * QueryADList
	 * 
	 * @return
	 */
	public CommAckAD QueryADList() {
		// Transaction 0x5041 carries no values. Each advert is a child of the reply's first value
		// with its id under 0xE4 and two strings under 0xE5 and 0xE6.
		try {
			System.out.println("@@交易调用 QueryADList");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest rReq = ytRequestPack.new BussinessRequest();

			rReq.setTranCode((short) 0x5041);

			ytRequestPack.setPackageBody(rReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAckAD(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("QueryPersonMessage ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAckAD(-1);
			}

			Package.BussinessResponse rRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			if (rRes.getRetCode() != (short) 0x9000) {
				System.out.println(String.format("QueryPersonMessage bRes.getRetCode() = 0x%1$04X", rRes.getRetCode()));
				return new CommAckAD(rRes.getRetCode() & 0xFFFF);
			}

			CommAckAD commAckAD = new CommAckAD(0);

			int iArrayCount = rRes.getPackageValues().get(0).getPackageValues().size();
			ADInfo[] adInfos = new ADInfo[iArrayCount];

			for (int i = 0; i < iArrayCount; i++) {
				PackageValue pvArray = rRes.getPackageValues().get(0).getPackageValues().get(i);

				ADInfo adInfo = new ADInfo();

				try {

					adInfo.ID = DataUtil.bytesToLong(pvArray.getPackageValuesByTag((byte) 0xE4).get(0).getByteValue());
					adInfo.ImageURL = pvArray.getPackageValuesByTag((byte) 0xE5).get(0).getStringValue();
					adInfo.URL = pvArray.getPackageValuesByTag((byte) 0xE6).get(0).getStringValue();
				} catch (UnsupportedEncodingException e) {

					e.printStackTrace();
				} catch (Exception e) {

					e.printStackTrace();
				}

				// A failed entry is still stored, with the fields read before the failure.
				adInfos[i] = adInfo;
			}

			commAckAD.setADs(adInfos);

			return commAckAD;
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAckAD(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAckAD(-1);
		}
	}

	/**
	 * QueryHelperContext
	 * 
	 * @param helpId
	 *            帮助中心文章ID
	 * @return
	 */
	public CommAckHelpContent QueryHelperContext(long helpId) {
		// Transaction 0x5051 sends the article id under 0xE7.
		try {
			System.out.println("@@交易调用 QueryHelperContext");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest rReq = ytRequestPack.new BussinessRequest();

			rReq.setTranCode((short) 0x5051);
			rReq.addPackageVaule(new PackageValue((byte) 0xE7, DataUtil.longToBytes(helpId)));

			ytRequestPack.setPackageBody(rReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAckHelpContent(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("QueryHelperContext ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAckHelpContent(-1);
			}

			Package.BussinessResponse rRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			if (rRes.getRetCode() != (short) 0x9000) {
				System.out.println(String.format("QueryHelperContext bRes.getRetCode() = 0x%1$04X", rRes.getRetCode()));
				return new CommAckHelpContent(rRes.getRetCode() & 0xFFFF);
			}

			CommAckHelpContent commAckHelpContext = new CommAckHelpContent(0);

			// The content is the string of the reply's first top-level value, with no tag check;
			// an empty reply list gives -1.
			commAckHelpContext.setHelpContent(rRes.getPackageValues().get(0).getStringValue());

			return commAckHelpContext;
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAckHelpContent(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAckHelpContent(-1);
		}
	}

	/**
	 * QueryHelperList
	 * 
	 * @param sortId
	 *            帮助中心分类
	 * @return
	 */
	public CommAckHelpList QueryHelperList(int sortId) {
		// Transaction 0x5061 sends the sort id under 0xE9 and lists articles as the children of
		// the reply's first value.
		try {
			System.out.println("@@交易调用 QueryHelperList");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest rReq = ytRequestPack.new BussinessRequest();

			rReq.setTranCode((short) 0x5061);

			ytRequestPack.setPackageBody(rReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();

			// Added to rReq after setPackageBody and before sendAndRecvPackage encodes the
			// request.
			rReq.addPackageVaule(new PackageValue((byte) 0xE9, sortId));

			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAckHelpList(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("QueryHelperList ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAckHelpList(-1);
			}

			Package.BussinessResponse rRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			if (rRes.getRetCode() != (short) 0x9000) {
				System.out.println(String.format("QueryHelperList bRes.getRetCode() = 0x%1$04X", rRes.getRetCode()));
				return new CommAckHelpList(rRes.getRetCode() & 0xFFFF);
			}

			CommAckHelpList commAckHelpList = new CommAckHelpList(0);

			int iArrayCount = rRes.getPackageValues().get(0).getPackageValues().size();
			HelpItem[] helpInfos = new HelpItem[iArrayCount];

			for (int i = 0; i < iArrayCount; i++) {
				PackageValue pvArray = rRes.getPackageValues().get(0).getPackageValues().get(i);

				HelpItem helpInfo = new HelpItem();

				try {
					helpInfo.HelpID = DataUtil.bytesToLong(pvArray.getPackageValuesByTag((byte) 0xE7).get(0).getByteValue());
					helpInfo.Title = pvArray.getPackageValuesByTag((byte) 0xEC).get(0).getStringValue();
					helpInfo.UpdateCount = pvArray.getPackageValuesByTag((byte) 0xF0).get(0).getIntValue();
					// SortID is copied from the argument, not read from the reply.
					helpInfo.SortID = sortId;
				} catch (UnsupportedEncodingException e) {

					e.printStackTrace();
				} catch (Exception e) {

					e.printStackTrace();
				}

				helpInfos[i] = helpInfo;
			}

			commAckHelpList.setHelps(helpInfos);

			return commAckHelpList;
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAckHelpList(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAckHelpList(-1);
		}
	}

	/**
	 * QueryUpdateSoftInfo
	 * 
	 * @param version
	 *            版本号
	 * @return
	 */
	public CommAckUpdateSoftInfo QueryUpdateSoftInfo(int version) {
		// Transaction 0x5071 sends no values. The version argument is compared locally with the
		// server's latest version, and nothing is sent from it.
		try {
			System.out.println("@@交易调用 QueryUpdateSoftInfo");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest rReq = ytRequestPack.new BussinessRequest();

			rReq.setTranCode((short) 0x5071);

			ytRequestPack.setPackageBody(rReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAckUpdateSoftInfo(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("QueryUpdateSoftInfo ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAckUpdateSoftInfo(-1);
			}

			Package.BussinessResponse rRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			if (rRes.getRetCode() != (short) 0x9000) {
				System.out.println(String.format("QueryUpdateSoftInfo bRes.getRetCode() = 0x%1$04X", rRes.getRetCode()));
				return new CommAckUpdateSoftInfo(rRes.getRetCode() & 0xFFFF);
			}

			CommAckUpdateSoftInfo commAckUpdateSoftInfo = new CommAckUpdateSoftInfo(0);

			// All eight tags read here must be present. A missing one throws, and the call returns
			// -1 before the version comparison.
			int iVersion = rRes.getPackageValuesByTag((byte) 0xF2).get(0).getIntValue();
			String sURL = rRes.getPackageValuesByTag((byte) 0xF3).get(0).getStringValue();
			String sDescript = rRes.getPackageValuesByTag((byte) 0xF6).get(0).getStringValue();
			String sVersionName = rRes.getPackageValuesByTag((byte) 0xF8).get(0).getStringValue();
			int iForceVersion = rRes.getPackageValuesByTag((byte) 0xF4).get(0).getIntValue();

			String a5 = rRes.getPackageValuesByTag((byte) 0xf5).get(0).getStringValue();
			String a7 = rRes.getPackageValuesByTag((byte) 0xf7).get(0).getStringValue();
			String a9 = rRes.getPackageValuesByTag((byte) 0xf9).get(0).getStringValue();

			// A client at or above the server's version gets -1, the same code as a local failure.
			// For example, version 12 with a server version of 12 returns -1.
			if (version >= iVersion) {
				return new CommAckUpdateSoftInfo(-1);
			}

			// The flag is 1 when the client is below the forced version from tag 0xF4, else 0. For
			// example, version 10 with a server version of 12 and a forced version of 11 gives 1;
			// with a forced version of 10 it gives 0.
			if (version < iForceVersion) {
				commAckUpdateSoftInfo.setUpdateFlag((short) 1);
			} else {
				commAckUpdateSoftInfo.setUpdateFlag((short) 0);
			}

			commAckUpdateSoftInfo.setVersionName(sVersionName);
			commAckUpdateSoftInfo.setVersionCode(iVersion);
			commAckUpdateSoftInfo.setUpdateURL(sURL);
			commAckUpdateSoftInfo.setUpdateDescript(sDescript);

			return commAckUpdateSoftInfo;
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAckUpdateSoftInfo(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAckUpdateSoftInfo(-1);
		}
	}

	/**
	 * QueryAmountRule
	 * 
	 * @param payType
	 *            付款方式
	 * @return
	 */
	public CommAckAmountRule QueryAmountRule(byte payType) {
		// Transaction 0x5081 sends payType under 0x0D. The reply's 0x10, 0x16 and 0x28 values
		// become the begin, step and maximum amounts.
		try {
			System.out.println("@@交易调用 QueryAmountRule");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest rReq = ytRequestPack.new BussinessRequest();

			rReq.setTranCode((short) 0x5081);

			ytRequestPack.setPackageBody(rReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();

			// Added after setPackageBody but before the request is encoded in sendAndRecvPackage.
			rReq.addPackageVaule(new PackageValue((byte) 0x0D, payType));

			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAckAmountRule(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("QueryAmountRule ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAckAmountRule(-1);
			}

			Package.BussinessResponse rRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			if (rRes.getRetCode() != (short) 0x9000) {
				System.out.println(String.format("QueryAmountRule bRes.getRetCode() = 0x%1$04X", rRes.getRetCode()));
				return new CommAckAmountRule(rRes.getRetCode() & 0xFFFF);
			}

			CommAckAmountRule commAckAmountRule = new CommAckAmountRule(0);

			commAckAmountRule.setBeginAmount(rRes.getPackageValuesByTag((byte) 0x10).get(0).getIntValue());
			commAckAmountRule.setStepAmount(rRes.getPackageValuesByTag((byte) 0x16).get(0).getIntValue());
			commAckAmountRule.setMaxAmount(rRes.getPackageValuesByTag((byte) 0x28).get(0).getIntValue());

			return commAckAmountRule;
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAckAmountRule(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAckAmountRule(-1);
		}
	}

	/**
	 * QueryInvolice 查询开票
	 * 
	 * @param orderNo
	 *            订单编号
	 * @return
	 */
	public CommAckInvoiceMessage QueryInvolice(long orderNo) {
		// Transaction 0x5091 for one order number. The message is the string under tag 0xDC, the
		// tag QueryPersonMessage reads its content from.
		try {
			System.out.println("@@交易调用 CommAckInvoiceMessage");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest qReq = ytRequestPack.new BussinessRequest();

			qReq.setTranCode((short) 0x5091);
			qReq.addPackageVaule(new PackageValue((byte) 0x11, DataUtil.longToBytes(orderNo)));

			ytRequestPack.setPackageBody(qReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAckInvoiceMessage(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("CommAckInvoiceMessage ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAckInvoiceMessage(-1);
			}

			Package.BussinessResponse qRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			if (qRes.getRetCode() != (short) 0x9000) {
				System.out.println(String.format("CommAckInvoiceMessage bRes.getRetCode() = 0x%1$04X", qRes.getRetCode()));
				return new CommAckInvoiceMessage(qRes.getRetCode() & 0xFFFF);
			}

			CommAckInvoiceMessage commAckInvoiceMessage = new CommAckInvoiceMessage(0);

			commAckInvoiceMessage.setInvoliceMsg(qRes.getPackageValuesByTag((byte) 0xDC).get(0).getStringValue());

			return commAckInvoiceMessage;
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAckInvoiceMessage(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAckInvoiceMessage(-1);
		}
	}

	/**
	 * QueryRuleInfo
	 * 
	 * @param ruleId
	 *            说明ID
	 * @return
	 */
	public CommAckRuleInfo QueryRuleInfo(int ruleId) {
		// Transaction 0x50a1 sends ruleId under 0xE9, the tag QueryHelperList uses for its sort
		// id. The reply's 0xE7 becomes the version and 0xE8 the content.
		try {
			System.out.println("@@交易调用 QueryRuleInfo");

			int iServerRetCode;

			Package ytRequestPack = new Package();
			ytRequestPack.getPackageHead().setVersion(VERSION);
			ytRequestPack.getPackageHead().setControl((byte) 0x00);
			ytRequestPack.getPackageHead().setSecLevel(new byte[] { 0x01, 0x01 });

			Package.BussinessRequest rReq = ytRequestPack.new BussinessRequest();

			rReq.setTranCode((short) 0x50a1);
			rReq.addPackageVaule(new PackageValue((byte) 0xE9, ruleId));

			ytRequestPack.setPackageBody(rReq);

			// 发送报文&接收处理
			Package ytResponsePack = new Package();
			iServerRetCode = sendAndRecvPackage(ytRequestPack, ytResponsePack);

			if (iServerRetCode < 0) {
				return new CommAckRuleInfo(iServerRetCode);
			}

			if (!(ytResponsePack.getPackageBody() instanceof Package.BussinessResponse)) {
				System.out.println("QueryRuleInfo ytResponsePack.getPackageBody() is not BussinessResponse");
				return new CommAckRuleInfo(-1);
			}

			Package.BussinessResponse rRes = (Package.BussinessResponse) ytResponsePack.getPackageBody();

			if (rRes.getRetCode() != (short) 0x9000) {
				System.out.println(String.format("QueryRuleInfo bRes.getRetCode() = 0x%1$04X", rRes.getRetCode()));
				return new CommAckRuleInfo(rRes.getRetCode() & 0xFFFF);
			}

			CommAckRuleInfo commAckRuleInfo = new CommAckRuleInfo(0);

			commAckRuleInfo.setVersion(rRes.getPackageValuesByTag((byte) 0xE7).get(0).getIntValue());
			commAckRuleInfo.setContent(rRes.getPackageValuesByTag((byte) 0xE8).get(0).getStringValue());

			return commAckRuleInfo;
		} catch (IOException e) {
			e.printStackTrace();
			return new CommAckRuleInfo(-2);
		} catch (Exception e) {
			e.printStackTrace();
			return new CommAckRuleInfo(-1);
		}
	}

	/**
	 * 处理终端执行请求
	 * 
	 * @param lpvCmdReq
	 *            需要执行的替换请求脚本数据
	 * @return 已执行的替换请求脚本结果数据
	 */
	private List<PackageValue> execApduCmds(List<PackageValue> lpvCmdReq, DeviceBase myDeviceBase) {
		// Results are collected in execution order as 0xA2 values. An empty input returns an empty
		// list without touching the device.
		List<PackageValue> listCmdRes = new ArrayList<PackageValue>();

		if (lpvCmdReq.size() <= 0) {
			System.out.println("lpvCmdReq size <= 0");
			return listCmdRes;
		}

		int iIndex;
		// Execution starts at step 1. If no command carries the number 1, nothing runs and the
		// result list is empty.
		int iCmdCount = 1;
		// Commands are keyed by the unsigned first byte of their 0x38 child, so steps follow those
		// numbers, not list order. A duplicate number keeps the later command, and a command
		// without 0x38 throws before anything runs.
		Map<Integer, PackageValue> mapCmdReq = new HashMap<Integer, PackageValue>();
		Iterator<PackageValue> itCmdReq = lpvCmdReq.iterator();

		while ((itCmdReq != null) && itCmdReq.hasNext()) {
			PackageValue pvCmd = itCmdReq.next();
			iIndex = pvCmd.getPackageValuesByTag((byte) 0x38).get(0).getByteValue()[0];
			mapCmdReq.put(iIndex & 0xFF, pvCmd);
		}

		PackageValue pvCur = null;
		PackageValue pvTemp = null;
		byte[] bLastResoult = null;
		byte[] bResoult = null;
		byte[] bTempReoult = null;
		List<PackageValue> listPV = null;

		boolean bMatched;

		while (true) {
			// Stops when the current step number has no command, which covers both the normal end
			// and a jump to a missing step.
			pvCur = mapCmdReq.get(iCmdCount);

			if (pvCur == null) {
				break;
			}

			pvTemp = new PackageValue();
			pvTemp.setTag((byte) 0xA2);

			// The command bytes are the first 0x39 child; the device returns its response bytes,
			// or null.
			bResoult = myDeviceBase.ExecuteCommand(pvCur.getPackageValuesByTag((byte) 0x39).get(0).getByteValue(), true);

			if (bResoult == null) {
				// A null device result is recorded as the step number followed by two zero bytes.
				pvTemp.setByteValue(new byte[] { (byte) iCmdCount, 0x00, 0x00 });
			} else {
				// Otherwise the response is prefixed with the step number cast to a byte. For
				// example, step 3 returning 90 00 gives 03 90 00.
				bTempReoult = new byte[bResoult.length + 1];
				bTempReoult[0] = (byte) iCmdCount;
				System.arraycopy(bResoult, 0, bTempReoult, 1, bResoult.length);

				pvTemp.setByteValue(bTempReoult);
			}

			listCmdRes.add(pvTemp);

			// The 0x3C children are the expected results for this step.
			listPV = pvCur.getPackageValuesByTag((byte) 0x3C);

			// 没有期望结果→执行下一条
			if (listPV.size() <= 0) {
				// A step without expected results always moves on to the next number.
				iCmdCount++;
				continue;
			}

			// With expectations but fewer than two response bytes, there is no status word to
			// compare. Execution stops after recording this step.
			if ((bResoult == null) || (bResoult.length < 2)) {
				break;
			}

			// 按返回的状态字查找匹配的期望结果
			Iterator<PackageValue> itTmep;

			itTmep = listPV.iterator();
			bMatched = false;

			while ((itTmep != null) && itTmep.hasNext()) {
				bLastResoult = itTmep.next().getByteValue();
				// An expectation matches when its first two bytes equal the last two bytes of the
				// response. For example, 90 00 05 matches a response ending in 90 00.
				if ((bLastResoult[0] != bResoult[bResoult.length - 2]) || (bLastResoult[1] != bResoult[bResoult.length - 1])) {
					continue;
				}

				// The third byte picks the next step: 0 moves on by one, and any other value is an
				// absolute step number read unsigned. For example, 05 jumps to step 5, and a
				// number at or below the current step repeats steps. An expectation shorter than
				// three bytes throws, and the calling transaction returns -1.
				if (bLastResoult[2] == 0) {
					// 执行成功→下一条
					iCmdCount++;
				} else {
					// 跳到对应步骤
					iCmdCount = bLastResoult[2] & 0xFF;
				}

				bMatched = true;
				break;
			}

			// 没有匹配的期望结果→结束
			if (!bMatched) {
				// A response whose status word matches none of the expectations ends execution
				// with the results gathered so far.
				break;
			}
		}

		return listCmdRes;
	}

	/**
	 * 分解服务器返回ApduCmds命令
	 * 
	 * @param lpvCmds
	 *            服务返回ApduCmds数据
	 * @return 分解后的脚本列表
	 */
	private List<Script> SplitApduCmds(List<PackageValue> lpvCmds) {
		// Commands are deduplicated by the unsigned first byte of their 0x38 child, a later one
		// replacing an earlier one with the same number. A command without 0x38 throws here.
		Map<Integer, PackageValue> cmds = new HashMap<Integer, PackageValue>();

		for (PackageValue pv : lpvCmds) {
			cmds.put(pv.getPackageValuesByTag((byte) 0x38).get(0).getByteValue()[0] & 0xFF, pv);
		}

		List<PackageValue> listPackageValue;
		byte[] byBuf;
		Script script = null;
		List<Script> listScript = new ArrayList<Script>();
		List<Script_Expect> listExpect = null;

		// HashMap.values() has no defined order, so the list order is not tied to the step numbers
		// or to the server's order. Each script carries its own index.
		for (PackageValue pv38 : cmds.values()) {

			script = new Script();
			listExpect = new ArrayList<Script_Expect>();

			listPackageValue = pv38.getPackageValues();

			for (PackageValue pv : listPackageValue) {
				byBuf = pv.getByteValue();

				// Only tags 0x38, 0x39 and 0x3C are copied, and other children are ignored. Each
				// piece is stored with the tag's text, its length and its bytes.
				switch (pv.getTag()) {
				case (byte) 0x38:
					script.set_scriptIndex(new Script_Index("38", byBuf.length, byBuf));
					break;
				case (byte) 0x39:
					script.set_scriptContenxt(new Script_Context("39", byBuf.length, byBuf));
					break;
				case (byte) 0x3c:
					listExpect.add(new Script_Expect("3C", byBuf.length, byBuf));
					break;
				}
			}

			// A command without 0x3C children still gets an empty expectation list rather than
			// null.
			script.set_scriptExpect(listExpect);
			listScript.add(script);
		}

		return listScript;
	}

	/**
	 * 合并脚本执行结果
	 * 
	 * @param scripts
	 *            已执行的脚本
	 * @return 脚本执行结果
	 */
	private List<PackageValue> CombinExecuteResult(List<Script> scripts) {

		// Builds one 0xA2 value per script, in the order the list is given, using the same layout
		// as execApduCmds: the step number followed by the device result.
		List<PackageValue> result = new ArrayList<PackageValue>();
		PackageValue resultPv = null;
		Script_Index index = null;
		Script_Result sResult = null;
		byte[] byBuf;

		for (Script script : scripts) {
			resultPv = new PackageValue();

			resultPv.setTag((byte) 0xA2);

			index = script.get_scriptIndex();
			sResult = script.get_scriptResult();

			// A script with no result, or a result with no bytes, is reported as its index
			// followed by the single byte 0x01. execApduCmds instead reports a null device result
			// with two zero bytes.
			if ((sResult == null) || (sResult.get_V() == null)) {
				resultPv.setByteValue(new byte[] { (byte) index.getIndex(), 0x01 });
			} else {
				byBuf = new byte[sResult.get_V().length + 1];
				// The index is cast to one byte. For example, index 2 with result 6A 82 gives 02
				// 6A 82.
				byBuf[0] = (byte) index.getIndex();
				System.arraycopy(sResult.get_V(), 0, byBuf, 1, sResult.get_V().length);

				resultPv.setByteValue(byBuf);
			}

			result.add(resultPv);
		}

		return result;
	}
}
