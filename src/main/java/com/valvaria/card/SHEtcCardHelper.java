/*
 * Reads one card type by a fixed command list and runs caller-supplied recharge scripts.
 * ProcessResult parses each 9000 response by cmdIndex into the card field at fixed offsets, and
 * the finish callbacks pass the card or the script result to _cardListener. Parsing happens only
 * when OperateType is 0.
 */
package com.valvaria.card;

import com.valvaria.comm.PublicStruct.Script;
import com.valvaria.comm.PublicStruct.ScriptUtil;
import com.valvaria.comm.device.CardBase;
import com.valvaria.comm.device.DeviceBase;
import com.valvaria.comm.trade.DataUtil;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class SHEtcCardHelper extends CardBase {

	public SHEtcCardHelper(DeviceBase deviceBase, boolean isParallelTrade) {
		super(deviceBase, isParallelTrade);
	}

	/**
	 * Created by case 2 and filled by later cases; cases 3, 4 and 6 to 15 throw if case 2 has not
	 * run first in this read.
	 */
	EtcCard card;

	@Override
	public void Readcard() {
		super.Readcard();

		// Replaces any queued scripts; this list contains no Script_Pin, so PIN_CODE plays no part
		// here.
		_scripts = new ArrayList<Script>();
		_scripts.add(new Script("A412380101390800A40000023F00003C03900000"));
		_scripts.add(new Script("A40F380102390500B09600003C03900000"));
		_scripts.add(new Script("A412380103390800A40000021001003C03900000"));
		_scripts.add(new Script("A40F3801043905805C0002043C03900000"));
		_scripts.add(new Script("A412380105390800200000038888883C03900000"));

		_scripts.add(new Script("A40F380106390500B201C4003C03900000"));
		_scripts.add(new Script("A40F380107390500B202C4003C03900000"));
		_scripts.add(new Script("A40F380108390500B203C4003C03900000"));
		_scripts.add(new Script("A40F380109390500B204C4003C03900000"));
		_scripts.add(new Script("A40F38010A390500B205C4003C03900000"));
		_scripts.add(new Script("A40F38010B390500B206C4003C03900000"));
		_scripts.add(new Script("A40F38010C390500B207C4003C03900000"));
		_scripts.add(new Script("A40F38010D390500B208C4003C03900000"));
		_scripts.add(new Script("A40F38010E390500B209C4003C03900000"));
		_scripts.add(new Script("A40F38010F390500B20AC4003C03900000"));
		_device.LinkTo();
	}

	@Override
	public void Recharge(String scripts) {

		super.Recharge(scripts);

		// The caller's script text becomes the whole queue; responses are only checked for status,
		// and RechargeFinish reports GetScriptResult().
		_scripts = ScriptUtil.SplitScripts(scripts);
		_device.LinkTo();
	}

	@Override
	protected short ProcessResult(int cmdIndex, byte[] result) {

		System.out.println("SHEtcCardHelper ProcessResult: CmdIndex:" + cmdIndex + ",ExecuteResult:" + DataUtil.bytesToHexString(result));

		// The status word is read first, and fewer than two bytes throws here. Any status other
		// than 9000 is returned without parsing.
		int len = result.length;
		short sw = (short) ((result[len - 2] << 8) | (result[len - 1] & 0xff));
		if (sw != (short) 0x9000)
			return sw;

		if (OperateType == 0) {
			switch (cmdIndex) {
			// Same layout as IDCardHelper case 2: flags, a 20-byte name, a 32-byte identity
			// number, and the type at 54.
			case 2:// 读基础信息

				card = new EtcCard();

				card.strUserIdentityFlag = String.valueOf(result[0]);
				card.strSysStaffFlag = String.valueOf(result[1]);

				try {
					card.strUserName = new String(result, 2, 20, "gbk");
					card.strUserIdentityNumber = new String(result, 22, 32, "gbk");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				card.strUserName = card.strUserName.trim();
				card.strUserIdentityNumber = card.strUserIdentityNumber.trim();

				card.strUserIdentityType = String.valueOf(result[54]);
				break;
			case 3:

				// No tag search: the issue record starts at fixed offset 18 and the plate colour
				// is a two-byte value at 59, so at least 61 data bytes are needed.
				card.cardIssueBaseInfo.strIssueFlag = DataUtil.bytesToHexString(result, 18, 8);
				card.cardIssueBaseInfo.iCardType = result[26];
				card.cardIssueBaseInfo.iVersion = result[27];
				card.cardIssueBaseInfo.iCardNetWork = DataUtil.bytesToInt(result, 28, 2);
				card.cardIssueBaseInfo.strCardInnerId = DataUtil.bytesToHexString(result, 30, 8);
				card.cardIssueBaseInfo.strStartDate = DataUtil.bytesToHexString(result, 38, 4); // YYYYMMDD
				card.cardIssueBaseInfo.strExpireDate = DataUtil.bytesToHexString(result, 42, 4); // YYYYMMDD

				try {
					card.cardIssueBaseInfo.strVehiclePlateNumber = new String(result, 46, 12, "gbk");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				card.cardIssueBaseInfo.iUserType = result[58];
				card.cardIssueBaseInfo.iVehiclePlateColor = DataUtil.bytesToInt(result, 59, 2);

				break;
			case 4:// 读余额

				// First four data bytes taken as the balance.
				card.iBalance = DataUtil.bytesToInt(result, 0, 4);
				break;

			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
				// Same record layout as in IDCardHelper: sequence, overdraft, amount, flag, POS id
				// and a seven-byte time.
				TransRecord transRecord = new TransRecord();

				transRecord.iTxSequence = ((result[0] & 0xff) << 8) | (result[1] & 0xff);
				transRecord.iOverdraftLimit = DataUtil.bytesToInt(result, 2, 3);
				transRecord.iTxAmount = DataUtil.bytesToInt(result, 5, 4);
				transRecord.iTxFlag = result[9];
				transRecord.strPosId = DataUtil.bytesToHexString(result, 10, 6);

				String strTxTime = DataUtil.bytesToHexString(result, 16, 7);

				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

				try {
					// A time that fails to parse leaves dtTxTime null, but the record is still
					// added.
					transRecord.dtTxTime = simpleDateFormat.parse(strTxTime);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				card.listTransRecord.add(transRecord);

				break;
			}
		} else {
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
		// Passes on card as it stands; Readcard does not reset it.
		_cardListener.OnReadCard(card);
	}

	@Override
	protected void RechargeFinish() {
		super.RechargeFinish();
		_cardListener.OnRecharge(GetScriptResult());
	}
}
