/*
 * Drives a card reader with fixed lists of hex command scripts and turns the responses into an
 * EtcCard. Readcard and ReadcardFull fill the inherited _scripts list and then call
 * _device.LinkTo(). Recharge does the same with a script string supplied by the caller.
 * ProcessResult takes one response with its command index and, when OperateType is 0, parses it
 * into the shared card field, which ReadCardFinish then passes to the listener.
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

public class YunTongCardHelper extends CardBase {
	/**
	 * Built up across several ProcessResult calls during one read. Each read sets it back to null
	 * first, so the listener may get null if no parsing case created it.
	 */
	EtcCard card;

	public YunTongCardHelper(DeviceBase device, boolean ismock) {
		super(device, ismock);
	}

	@Override
	public void Readcard() {
		System.out.println("YunTongCardHelper " + "Readcard");

		super.Readcard();
		// Drops the previous read's card so that fields from an older card cannot leak into this
		// report.
		card = null;

		// The scripts in this list are new TLV hex strings, and they are added in the order shown.
		_scripts = new ArrayList<Script>();
		// 初始化
		_scripts.add(new Script("A412380101390800A40000023F00003C03900000"));
		// 选应用
		_scripts.add(new Script("A417380103390800A40000021001003C039000053C03000000"));
		// 读取一进程
		_scripts.add(new Script("A40F380104390500B09500003C03900000"));
		// 读取二进程
		_scripts.add(new Script("A40F3801053905805C0002043C03900000"));

		// do //script
		_device.LinkTo();
	}

	@Override
	public void ReadcardFull() {
		System.out.println("YunTongCardHelper " + "ReadcardFull");
		super.ReadcardFull();
		card = null;

		// Same opening steps as Readcard, then a PIN step and ten record reads. The ten record
		// reads differ only in their index and record-number bytes.
		_scripts = new ArrayList<Script>();
		// 选主目录
		_scripts.add(new Script("A412380101390800A40000023F00003C03900000"));
		// 三步操作 选应用
		_scripts.add(new Script("A417380103390800A40000021001003C039000053C03000000"));
		// 第四步 读取ID 二进程
		_scripts.add(new Script("A40F380104390500B095002B3C03900000"));
		// 读取5中
		_scripts.add(new Script("A40F3801053905805C0002043C03900000"));
		// 读取6中 PIN
		_scripts.add(new Script_Pin("06", "3C03900000"));
		// 读取交易记录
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
		// Replaces the fixed lists with whatever the caller sends. An empty string makes the split
		// throw before any script is added.
		_scripts = ScriptUtil.SplitScripts(scripts);
		_device.LinkTo();
	}

	/**
	 * Returns the response's trailing status word as a signed short, or 27267 for a response
	 * shorter than two bytes or one matching the all-FF pattern, or 153 for an unknown layout
	 * marker. Case 3 returns 0 when its tag is missing.
	 */
	@Override
	protected short ProcessResult(int CmdIndex, byte[] ExecuteResult) {
		String executeResult_str = DataUtil.bytesToHexString(ExecuteResult);
		System.out.println("YunTongCardHelper " + "ProcessResult: CmdIndex:"
				+ CmdIndex + ",ExecuteResult:" + executeResult_str);

		short error_code = 0;
		try {
			// Packs the last two bytes big-endian. The low byte is masked so its sign bits do not
			// spread; 90 00 gives 0x9000, which is -28672 as a short.
			error_code = (short) (ExecuteResult[ExecuteResult.length - 2] << 8 | ExecuteResult[ExecuteResult.length - 1] & 0xff);
		} catch (Exception e) {
			// A response of zero or one byte indexes out of range and ends up here.
			return 27267;
		}

		// The mask is needed because error_code is a signed short, and -28672 compared directly
		// with 0x9000 would never match.
		if ((error_code & 0xffff) != 0x9000)
			return error_code;

		// Compares the hex text, so this depends on bytesToHexString producing uppercase digits.
		if (executeResult_str
				.equals("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF9000")) {
			return 27267;
		}

		// Only OperateType 0 parses anything; every other type returns the status unchanged.
		if (OperateType == 0) {
			switch (CmdIndex) {
			// Fixed layout: bytes 0 and 1 are flags, bytes 2-21 are the name in GBK, bytes 22-53
			// are the identity number in GBK, and byte 54 is the identity type. A response shorter
			// than 55 bytes throws here.
			case 2:
				executeResult_str = DataUtil.bytesToHexString(ExecuteResult);
				System.out.println("读取持卡人基本数据文件:" + executeResult_str);

				card = new EtcCard();
				// String.valueOf on a byte gives signed decimal text, so 0x0A becomes "10" and
				// 0xFF becomes "-1".
				card.strUserIdentityFlag = String.valueOf(ExecuteResult[0]);
				card.strSysStaffFlag = String.valueOf(ExecuteResult[1]);

				try {
					card.strUserName = new String(ExecuteResult, 2, 20, "gbk");
					card.strUserIdentityNumber = new String(ExecuteResult, 22,
							32, "gbk");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// String.trim drops every char at or below U+0020, which removes both space and
				// NUL padding.
				card.strUserName = card.strUserName.trim();
				card.strUserIdentityNumber = card.strUserIdentityNumber.trim();
				card.strUserIdentityType = String.valueOf(ExecuteResult[54]);
				break;
			case 3:
				// 读取出的结果根据不同Tag解析
				executeResult_str = DataUtil.bytesToHexString(ExecuteResult);
				System.out.println("选取联网收费应用目录:" + executeResult_str);

				// Scans for tag 9F 0C. The byte after the tag selects the layout (0x2B or 0x32),
				// bgn points just past that marker, and any other marker returns 153.
				int bgn = 0;
				byte EtcType = 0;
				byte[] tag = { (byte) 0x9F, (byte) 0x0C };
				int i = 0;
				// The loop stops before length - 5, which keeps the marker byte at i + 2 ahead of
				// the two status bytes.
				outer: for (; i < ExecuteResult.length - 2 - 3; i++) {
					byte[] t = Arrays.copyOfRange(ExecuteResult, i, i + 2);
					if (Arrays.equals(t, tag)) {
						EtcType = ExecuteResult[i + 2];
						switch (EtcType) {
						case 0x2B:
							System.out.println("ProcessResult 老卡");
							bgn = i + 3;
							break outer;
						case 0x32:
							System.out.println("ProcessResult 新卡");
							bgn = i + 3;
							break outer;
						default:
							System.out.println("ProcessResult 错误");
							return 153;
						}
					}
				}
				// The counter reaches the limit only when no tag was found, and then card is left
				// untouched.
				if (i == ExecuteResult.length - 2 - 3) {
					System.out.println("ProcessResult 没带回0015文件");
					return 0;
				}
				if (card == null)
					card = new EtcCard();
				// Offsets are relative to bgn. With the tag at index 10, bgn is 13, so the card
				// type is at 21 and the plate text is at 41-52.
				card.cardIssueBaseInfo.strIssueFlag = DataUtil.bytesToHexString(ExecuteResult,
						0 + bgn, 8);
				// iVersion also chooses PIN_CODE below. Bytes are signed, so versions 0x80 and
				// above read as negative and take the "123456" branch.
				card.cardIssueBaseInfo.iCardType = ExecuteResult[8 + bgn];
				card.cardIssueBaseInfo.iVersion = ExecuteResult[9 + bgn];
				card.cardIssueBaseInfo.iCardNetWork = DataUtil.bytesToInt(ExecuteResult,
						10 + bgn, 2);
				card.cardIssueBaseInfo.strCardInnerId = DataUtil.bytesToHexString(ExecuteResult,
						12 + bgn, 8);
				card.cardIssueBaseInfo.strStartDate = DataUtil.bytesToHexString(ExecuteResult,
						20 + bgn, 4);
				card.cardIssueBaseInfo.strExpireDate = DataUtil.bytesToHexString(ExecuteResult,
						24 + bgn, 4);
				try {
					card.cardIssueBaseInfo.strVehiclePlateNumber = new String(ExecuteResult, 28
							+ bgn, 12, "gbk");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				card.cardIssueBaseInfo.iUserType = ExecuteResult[40 + bgn];

				// For the 0x2B layout the colour is the high nibble of byte 42 unless both bytes
				// are zero. Byte >> sign-extends, so 0xA0 gives -6, not 10.
				if (EtcType == 0x2B) {
					if (ExecuteResult[41 + bgn] == 0
							&& ExecuteResult[42 + bgn] >> 4 == 0)
						card.cardIssueBaseInfo.iVehiclePlateColor = ExecuteResult[41 + bgn];
					else
						card.cardIssueBaseInfo.iVehiclePlateColor = ExecuteResult[42 + bgn] >> 4;
				} else {
					card.cardIssueBaseInfo.iVehiclePlateColor = ExecuteResult[41 + bgn];
				}

				// 新版本卡的 PIN 以 ASCII 编码
				if (card.cardIssueBaseInfo.iVersion >= 64)
					PIN_CODE = "313233343536";
				else
					PIN_CODE = "123456";
				break;
			case 4:
				// Here the data length alone chooses the layout. 43 bytes uses the same colour
				// rule as marker 0x2B, 50 bytes reads byte 41 directly, and any other length
				// returns 153. Offsets start at 0 instead of bgn.
				int size = ExecuteResult.length - 2;
				if (size == 43) {
					System.out.println("ProcessResult_4 老卡");
				} else if (size == 50) {
					System.out.println("ProcessResult_4 新卡");
				} else {
					System.out.println("ProcessResult_4 错误");
					return 153;
				}
				if (card == null)
					card = new EtcCard();

				card.cardIssueBaseInfo.strIssueFlag = DataUtil.bytesToHexString(ExecuteResult, 0, 8);
				card.cardIssueBaseInfo.iCardType = ExecuteResult[8];
				card.cardIssueBaseInfo.iVersion = ExecuteResult[9];
				card.cardIssueBaseInfo.iCardNetWork = DataUtil.bytesToInt(ExecuteResult, 10, 2);
				card.cardIssueBaseInfo.strCardInnerId = DataUtil.bytesToHexString(ExecuteResult, 12, 8);
				card.cardIssueBaseInfo.strStartDate = DataUtil.bytesToHexString(ExecuteResult, 20, 4);
				card.cardIssueBaseInfo.strExpireDate = DataUtil.bytesToHexString(ExecuteResult, 24, 4);
				try {
					card.cardIssueBaseInfo.strVehiclePlateNumber = new String(ExecuteResult, 28, 12,
							"gbk");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				card.cardIssueBaseInfo.iUserType = ExecuteResult[40];
				if (size == 43) {
					if (ExecuteResult[41] == 0
							&& ExecuteResult[42] >> 4 == 0)
						card.cardIssueBaseInfo.iVehiclePlateColor = ExecuteResult[41];
					else
						card.cardIssueBaseInfo.iVehiclePlateColor = ExecuteResult[42] >> 4;
				} else {
					card.cardIssueBaseInfo.iVehiclePlateColor = ExecuteResult[41];
				}

				// 新版本卡的 PIN 以 ASCII 编码
				if (card.cardIssueBaseInfo.iVersion >= 64)
					PIN_CODE = "313233343536";
				else
					PIN_CODE = "123456";
				break;

			case 5:
				executeResult_str = DataUtil.bytesToHexString(ExecuteResult);
				System.out.println("读取电子钱包文件:" + executeResult_str);
				// card must already exist from an earlier case, because this case never creates
				// it.
				card.iBalance = DataUtil.bytesToInt(ExecuteResult, 0, 4);
				break;
			// Each of the ten record reads lands here. A response under 24 bytes in total is
			// logged and skipped, but its status is still returned.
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
				// 交易记录
				if (ExecuteResult.length < 24) {
					System.out.println("无法从该结果解析出交易 长度不够");
					break;
				}
				TransRecord transRecord = new TransRecord();
				transRecord.iTxSequence = DataUtil.bytesToInt(ExecuteResult, 0, 2);
				transRecord.iOverdraftLimit = DataUtil.bytesToInt(ExecuteResult, 2, 3);
				transRecord.iTxAmount = DataUtil.bytesToInt(ExecuteResult, 5, 4);
				transRecord.iTxFlag = ExecuteResult[9];
				transRecord.strPosId = DataUtil.bytesToHexString(ExecuteResult, 10, 6);

				// Seven bytes give fourteen hex digits, one for each character of the
				// yyyyMMddHHmmss pattern. A failed parse leaves dtTxTime unset, but the record is
				// still added.
				String txTime = DataUtil.bytesToHexString(ExecuteResult, 16, 7);
				SimpleDateFormat dtFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
				try {
					transRecord.dtTxTime = dtFormat.parse(txTime);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// Records are appended in the order their responses are processed.
				card.listTransRecord.add(transRecord);
				break;
			default:
				break;
			}
		} else {
			switch (OperateType) {
			default:
				break;
			}
		}
		return error_code;
	}

	/**
	 * Runs the base class's finish step, then reports the card, which may be null.
	 */
	@Override
	protected void ReadCardFinish() {
		super.ReadCardFinish();
		_cardListener.OnReadCard(card);
	}

	/**
	 * Forwards the results the base class collected during the recharge scripts.
	 */
	@Override
	protected void RechargeFinish() {
		super.RechargeFinish();
		_cardListener.OnRecharge(super.GetScriptResult());
	}
}
