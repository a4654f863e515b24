/*
 * Reads a card and runs recharge scripts through a card device. Each public entry point fills the
 * inherited _scripts list and calls _device.LinkTo(). ProcessResult parses each response by
 * cmdIndex into the shared card field, and the finish callbacks pass the outcome to _cardListener.
 * Parsing happens only when OperateType is 0 and the status word is 9000; other operations only
 * get their status word back.
 */
package com.valvaria.card;

import com.valvaria.comm.PublicStruct.Script;
import com.valvaria.comm.PublicStruct.ScriptUtil;
import com.valvaria.comm.PublicStruct.Script_Pin;
import com.valvaria.comm.device.CardBase;
import com.valvaria.comm.device.DeviceBase;
import com.valvaria.comm.trade.DataUtil;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class IDCardHelper extends CardBase {

	public IDCardHelper(DeviceBase deviceBase, boolean isParallelTrade) {
		super(deviceBase, isParallelTrade);
	}

	/**
	 * Built up across the ProcessResult calls of one read. Case 2 replaces it, cases 3 and 4
	 * create it if absent, and cases 5 and 7 to 16 need it to exist already.
	 */
	EtcCard card;

	@Override
	public void Readcard() {

		System.out.println("IDCardHelper Readcard");

		super.Readcard();

		// Replaces any queued scripts with a fixed two-entry sequence; unlike ReadcardFull this
		// leaves card as it was.
		_scripts = new ArrayList<Script>();
		_scripts.add(new Script("A414380101390AAAAAAA966900032001223C03900000"));
		_scripts.add(new Script("A40E3801023904040117E33C03900000"));
		_device.LinkTo();
	}

	@Override
	public void ReadcardFull() {

		System.out.println("YunTongCardHelper ReadcardFull");
		super.ReadcardFull();
		// Cleared so that ReadCardFinish reports null, not an earlier read's data, if no case in
		// this run creates a card.
		card = null;

		_scripts = new ArrayList<Script>();
		_scripts.add(new Script("A412380101390800A40000023F00003C03900000"));

        _scripts.add(new Script("A417380103390800A40000021001003C039000053C03000000"));//切换到1001文件

		_scripts.add(new Script("A40F380104390500B095002B3C03900000"));
		_scripts.add(new Script("A40F3801053905805C0002043C03900000"));
		// Unlike its neighbours this entry is a Script_Pin; the inherited PIN_CODE is chosen in
		// ProcessResult cases 3 and 4 from the card's version byte.
		_scripts.add(new Script_Pin("06", "3C03900000"));

		// Ten entries of the same form; ProcessResult parses cases 7 to 16 alike, each into one
		// TransRecord.
		_scripts.add(new Script("A414380107390500B201C4173C039000003C036A83FF"));
		_scripts.add(new Script("A414380108390500B202C4173C039000003C036A83FF"));
		_scripts.add(new Script("A414380109390500B203C4173C039000003C036A83FF"));
		_scripts.add(new Script("A41438010A390500B204C4173C039000003C036A83FF"));
		_scripts.add(new Script("A41438010B390500B205C4173C039000003C036A83FF"));
		_scripts.add(new Script("A41438010C390500B206C4173C039000003C036A83FF"));
		_scripts.add(new Script("A41438010D390500B207C4173C039000003C036A83FF"));
		_scripts.add(new Script("A41438010E390500B208C4173C039000003C036A83FF"));
		_scripts.add(new Script("A41438010F390500B209C4173C039000003C036A83FF"));
		_scripts.add(new Script("A414380110390500B20AC4173C039000003C036A83FF"));
		_device.LinkTo();
	}

	@Override
	public void Recharge(String scripts) {

		super.Recharge(scripts);

		// The caller's script text becomes the whole queue; RechargeFinish later reports
		// GetScriptResult() to the listener.
		_scripts = ScriptUtil.SplitScripts(scripts);
		_device.LinkTo();
	}

	@Override
	protected short ProcessResult(int cmdIndex, byte[] result) {

		System.out.println("YunTongCardHelper ProcessResult: CmdIndex:" + cmdIndex + ",ExecuteResult:" + DataUtil.bytesToHexString(result));

		int len = result.length;
		short sw = 0;
		try {
			// The last two bytes form the status word. For 0x90 0x00 the signed byte gives -112,
			// shifting gives 0xFFFF9000, and the short cast keeps -28672, which is the value
			// tested below.
			sw = (short) ((result[len - 2] << 8) | (result[len - 1] & 0xff));

		} catch (Exception ex) {
			// A response shorter than two bytes throws on the index and is reported as 0x6a83.
			return 0x6a83;
		}

		if (sw != -28672)// 0x9000
			return sw;

		// A 9000 response whose data is all FF bytes, at the length this string matches, is
		// reported as 0x6a83 instead of being parsed.
		if (DataUtil.bytesToHexString(result).equals("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF9000"))
			return 0x6a83;

		if (OperateType == 0) {
			switch (cmdIndex) {
			case 2:// 读基础信息

				// Fixed layout: two flag bytes, a 20-byte GBK name at offset 2, a 32-byte GBK
				// identity number at 22, and the type at 54, so at least 55 data bytes are needed.
				card = new EtcCard();

				card.strUserIdentityFlag = String.valueOf(result[0]);
				card.strSysStaffFlag = String.valueOf(result[1]);

				try {
					card.strUserName = new String(result, 2, 20, "gbk");
					card.strUserIdentityNumber = new String(result, 22, 32, "gbk");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				// trim removes leading and trailing characters up to U+0020, which covers both
				// space and NUL padding.
				card.strUserName = card.strUserName.trim();
				card.strUserIdentityNumber = card.strUserIdentityNumber.trim();

				// String.valueOf on a byte gives signed decimal text, so 0x81 becomes "-127".
				card.strUserIdentityType = String.valueOf(result[54]);
				break;
			case 3:

				byte[] nme;

				byte ver = 0;

				int nTemp = 0;

				boolean bSuccess = false;

				int offset = 0;
				// 查找 9F0C 标签，其后一个字节为文件长度
				for (int i = 0; i < result.length - 2 - 3; i++) {
					nme = Arrays.copyOfRange(result, i, i + 2);// 读取2个字节

					if (Arrays.equals(nme, new byte[] { (byte) 0x9f, 0x0c })) {
						offset = i + 2;
						ver = result[offset];

						// Only lengths 0x2B (43) and 0x32 (50) are accepted, the same two data
						// lengths that case 4 checks; any other value returns 0x0099 at once.
						if (ver == 0x2b) {
							System.out.println("ProcessResult 老卡");
							nTemp = i + 3;
							bSuccess = true;
							break;
						} else if (ver == 0x32) {
							System.out.println("ProcessResult 新卡");
							nTemp = i + 3;
							bSuccess = true;
							break;
						} else {
							System.out.println("ProcessResult 错误");
							return (short) 0x0099;
						}
					}
				}

				// With no tag found the method returns 0 rather than the 9000 status, and nothing
				// is parsed.
				if (!bSuccess) {
					System.out.println("ProcessResult 没带回0015文件");
					return 0;
				}
				if (card == null)
					card = new EtcCard();

				// Offsets match case 4 but are relative to nTemp; for example, a tag at index 10
				// gives nTemp 13, which puts the card type at 21.
				card.cardIssueBaseInfo.strIssueFlag = DataUtil.bytesToHexString(result, nTemp, 8);

				card.cardIssueBaseInfo.iCardType = result[nTemp + 8];
				card.cardIssueBaseInfo.iVersion = result[nTemp + 9];
				card.cardIssueBaseInfo.iCardNetWork = DataUtil.bytesToInt(result, nTemp + 10, 2);

				card.cardIssueBaseInfo.strCardInnerId = DataUtil.bytesToHexString(result, nTemp + 12, 8);

				card.cardIssueBaseInfo.strStartDate = DataUtil.bytesToHexString(result, nTemp + 20, 4); // YYYYMMDD

				card.cardIssueBaseInfo.strExpireDate = DataUtil.bytesToHexString(result, nTemp + 24, 4); // YYYYMMDD

				try {
					card.cardIssueBaseInfo.strVehiclePlateNumber = new String(result, nTemp + 28, 12, "gbk");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				card.cardIssueBaseInfo.iUserType = result[nTemp + 40];

				// For the 43-byte layout either branch ends up with the high four bits of byte 42,
				// since the first branch runs only when that value is zero; for example, 0x20
				// gives 2.
				if (ver == 0x2b) {
					if (result[nTemp + 41] == 0 && (result[nTemp + 42] >> 4) == 0) {
						card.cardIssueBaseInfo.iVehiclePlateColor = result[nTemp + 41];
					} else {
						card.cardIssueBaseInfo.iVehiclePlateColor = result[nTemp + 42] >> 4;
					}
				} else {
					card.cardIssueBaseInfo.iVehiclePlateColor = result[nTemp + 41];
				}

				// iVersion holds the signed version byte, and it picks which of the two PIN
				// strings goes into the inherited PIN_CODE.
				if (card.cardIssueBaseInfo.iVersion >= 0x40) {
					PIN_CODE = "313233343536";
				} else {
					PIN_CODE = "123456";
				}

				break;
			case 4:// 读发行基本信息

				// The data length, without the status word, picks the layout: 43 or 50 bytes, and
				// anything else returns 0x0099.
				int nTemp_v4 = result.length - 2;
				if (nTemp_v4 == 43)
					System.out.println("ProcessResult_4 老卡");
				else if (nTemp_v4 == 50)
					System.out.println("ProcessResult_4 新卡");
				else {
					System.out.println("ProcessResult_4 错误");
					return (short) 0x0099;
				}

				if (card == null)
					card = new EtcCard();

				card.cardIssueBaseInfo.strIssueFlag = DataUtil.bytesToHexString(result, 0, 8);
				card.cardIssueBaseInfo.iCardType = result[8];
				card.cardIssueBaseInfo.iVersion = result[9];
				card.cardIssueBaseInfo.iCardNetWork = DataUtil.bytesToInt(result, 10, 2);
				card.cardIssueBaseInfo.strCardInnerId = DataUtil.bytesToHexString(result, 12, 8);
				card.cardIssueBaseInfo.strStartDate = DataUtil.bytesToHexString(result, 20, 4);
				card.cardIssueBaseInfo.strExpireDate = DataUtil.bytesToHexString(result, 24, 4);

				try {
					card.cardIssueBaseInfo.strVehiclePlateNumber = new String(result, 28, 12, "gbk");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				card.cardIssueBaseInfo.iUserType = result[40];
				if (nTemp_v4 == 43) {
					if (result[41] == 0 && (result[42] >> 4) == 0) {
						card.cardIssueBaseInfo.iVehiclePlateColor = result[41];
					} else {
						card.cardIssueBaseInfo.iVehiclePlateColor = result[42] >> 4;
					}
				} else {
					card.cardIssueBaseInfo.iVehiclePlateColor = result[41];
				}

				if (card.cardIssueBaseInfo.iVersion >= 0x40) {
					PIN_CODE = "313233343536";
				} else {
					PIN_CODE = "123456";
				}
				break;

			case 5:

				// Balance is the first four data bytes as an int; card must already exist from an
				// earlier case in this run.
				card.iBalance = DataUtil.bytesToInt(result, 0, 4);
				break;

			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
				TransRecord transRecord = new TransRecord();

				// Two bytes read as an unsigned big-endian value, so 0x01 0x2C gives 300.
				transRecord.iTxSequence = ((result[0] & 0xff) << 8) | (result[1] & 0xff);
				transRecord.iOverdraftLimit = DataUtil.bytesToInt(result, 2, 3);
				transRecord.iTxAmount = DataUtil.bytesToInt(result, 5, 4);
				transRecord.iTxFlag = result[9];
				transRecord.strPosId = DataUtil.bytesToHexString(result, 10, 6);

				// Each byte becomes two digits, so seven bytes fill the 14 digits of the pattern.
				// If parsing fails, dtTxTime stays null and the record is still added.
				String strTxTime = DataUtil.bytesToHexString(result, 16, 7);

				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

				try {
					transRecord.dtTxTime = simpleDateFormat.parse(strTxTime);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				card.listTransRecord.add(transRecord);

				break;
			}
		} else {
			// Non-read operations parse nothing and only return the status word.
			switch (cmdIndex) {

			default:
				break;
			}
		}
		return sw;
	}

	@Override
	protected void ReadCardFinish() {
		super.ReadCardFinish();
		// Hands over whatever card holds, which can be null.
		_cardListener.OnReadCard(card);
	}

	@Override
	protected void RechargeFinish() {
		super.RechargeFinish();
		_cardListener.OnRecharge(GetScriptResult());
	}
}
