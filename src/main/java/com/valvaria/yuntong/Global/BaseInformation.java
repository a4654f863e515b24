/*
 * Holds the device-type constant and the ID document labels, and maps a label's list position to
 * its numeric ID type code.
 */
package com.valvaria.yuntong.Global;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseInformation {

	//设备类型定义
	public static final byte TERM_TYPE = 1;

	/**
	 * Order matters: the label at position i pairs with code 11 + i in SelectIDType.
	 */
	public static List<String> IDTypeAdapter = new ArrayList<String>(
			Arrays.asList("营业执照","身份证(含临时身份证)","组织机构代码", "军队代号", "护照(限外籍人士)", "永久居留证",
			"军官证","武警警察身份证", "统一社会信用代码证书", "港澳居民来往内地通行证", "台湾居民来往大陆通行证",
			"事业单位法人证书","社会团体法人登记证书","律师事务所执业许可证"));

	/**
	 * Positions 0 to 13 return 11 to 24, e.g. position 4 gives 15; any other position, including a
	 * negative one, returns 0.
	 */
	public static int SelectIDType(int spinnerPosition) {
		int IDType = 0;
		switch (spinnerPosition) {
			case 0: IDType = 11; break;
			case 1: IDType = 12; break;
			case 2: IDType = 13; break;
			case 3: IDType = 14; break;
			case 4: IDType = 15; break;
			case 5: IDType = 16; break;
			case 6: IDType = 17; break;
			case 7: IDType = 18; break;
			case 8: IDType = 19; break;
			case 9: IDType = 20; break;
			case 10: IDType = 21; break;
			case 11: IDType = 22; break;
			case 12: IDType = 23; break;
			case 13: IDType = 24; break;
		}
		return IDType;
	}

}
