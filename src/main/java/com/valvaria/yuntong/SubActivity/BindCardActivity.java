/*
 * Form that binds a card, received as an intent extra, to the logged-in user under a real name and
 * ID. A tap on the bind button checks the inputs, sends the bind request, and on success reloads
 * the card list into the shared cache before opening BindCardList. A progress dialog covers the
 * whole chain of requests.
 */
package com.valvaria.yuntong.SubActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.valvaria.card.EtcCard;
import com.valvaria.comm.PublicStruct.BindCard;
import com.valvaria.comm.PublicStruct.CodeHelper.TransAck;
import com.valvaria.yuntong.Global.BaseInformation;
import com.valvaria.yuntong.Global.StaticInformation;
import com.valvaria.yuntong.R;
import com.valvaria.yuntong.Trans.Trans_BindCard;
import com.valvaria.yuntong.Trans.Trans_BindCardList;

public class BindCardActivity extends BaseActivity {
	EditText tbxRealName, tbxIdentifyNumber;
	Spinner spIdentifyType;
	Button btnBindCard;
	EtcCard cardData;
	boolean isSpinnerFirst = true;
	int SelIndentifyID = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so BaseActivity can find the title menu button.
		setContentView(R.layout.activity_bind_card);
		super.onCreate(savedInstanceState);
		SetHeadFlag(13);
		// The card read elsewhere arrives as a serialized extra, and its issue info supplies the
		// card id, type, plate and network sent with the request.
		cardData = (EtcCard) getIntent().getSerializableExtra("CardData");
		tbxIdentifyNumber = (EditText) findViewById(R.id.tbxIdentifyNumber);
		tbxRealName = (EditText) findViewById(R.id.tbxRealName);
		spIdentifyType = (Spinner) findViewById(R.id.spIdentifyType);
		spIdentifyType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// BaseInformation.SelectIDType turns the spinner position into an ID type code; a
				// code of 0 is treated below as no type chosen.
				SelIndentifyID = BaseInformation.SelectIDType(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.simple_spinner_item);
		adapter.addAll(BaseInformation.IDTypeAdapter);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spIdentifyType.setAdapter(adapter);

		btnBindCard = (Button) findViewById(R.id.btnBindCard);
		btnBindCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String RealName = tbxRealName.getText().toString();
				String IdentifyNumber = tbxIdentifyNumber.getText().toString();
				// Checks run in the order name, ID type, ID number; the first failure shows a
				// toast and returns, so no request starts.
				if (RealName.equals("")) {
					Toast.makeText(getApplicationContext(), "请输入姓名",
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (SelIndentifyID == 0) {
					Toast.makeText(getApplicationContext(), "请选择证件类型",
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (IdentifyNumber.equals("")) {
					Toast.makeText(getApplicationContext(), "请输入证件号码",
							Toast.LENGTH_SHORT).show();
					return;
				}

				final ProgressDialog m_ProgressDialog = new ProgressDialog(
						BindCardActivity.this);

				// Outside touches cannot dismiss the dialog, which stays up through the bind
				// request and, on success, the list reload; whichever handler ends the chain
				// cancels it.
				m_ProgressDialog.setCanceledOnTouchOutside(false);
				// The nine request values are passed positionally: user name, card inner id, card
				// type, real name, ID type code, ID number, plate number, plate color and card
				// network.
				new Trans_BindCard() {
					protected void onPreExecute() {
						m_ProgressDialog.setTitle("正在操作");
						m_ProgressDialog.setMessage("请稍等……");
						m_ProgressDialog.show();
					};

					protected void onPostExecute(TransAck result) {

						if (result.getCode() == 0) {
							// After a successful bind the list is reloaded so BindCardList shows
							// the new card from the shared cache; the screen opens whether or not
							// the reload succeeds.
							new Trans_BindCardList() {
								protected void onPostExecute(
										TransAck bindListResult) {
									m_ProgressDialog.cancel();
									// On a failed reload the cards cached before stay.
									if (bindListResult.getCode() == 0) {
										StaticInformation.bindCards = (com.valvaria.comm.PublicStruct.BindCard[]) bindListResult
												.getAckData("bindCards");
									}
									Intent i = new Intent(getBaseContext(),
											BindCardList.class);
									i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(i);
									// finish removes this form, so going back from the list does
									// not return to it.
									finish();
								};
							}
									.execute(StaticInformation.LOGIN_USER.UserName);
						} else {
							// On failure the dialog closes and the server's description of the
							// code is shown, leaving the form filled in for another try.
							m_ProgressDialog.cancel();
							Toast.makeText(getApplicationContext(),
									result.getCodeDesc(), Toast.LENGTH_SHORT)
									.show();
						}
						// 4105: user session is no longer logged in
						if (result.getCode() == TransAck.USER_NOT_LOGIN.getCode()) {
							ExitToLogin();
						}
					};
				}.execute(StaticInformation.LOGIN_USER.UserName,
						cardData.cardIssueBaseInfo.strCardInnerId,
						cardData.cardIssueBaseInfo.iCardType, RealName,
						SelIndentifyID, IdentifyNumber,
						cardData.cardIssueBaseInfo.strVehiclePlateNumber,
						cardData.cardIssueBaseInfo.iVehiclePlateColor,
						cardData.cardIssueBaseInfo.iCardNetWork);
			}
		});
	}
}
