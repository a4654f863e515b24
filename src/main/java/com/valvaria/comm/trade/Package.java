/*
 * Builds and parses framed messages made of a 4-byte length prefix, a 12-byte head, a body and an
 * optional check code. MakeRequest sizes the frame from the head and a BodyRequest, writes the
 * prefix and head, and lets the body serialize itself. It then optionally 3DES-encrypts the body
 * in place and appends a MAC or CRC16 over head plus body. ParseResponse runs these steps
 * backwards: it verifies the prefix and check code, decrypts, then picks a BodyResponse subclass
 * from the head's control byte and parses into packageBody. The head's two secLevel bytes drive
 * both directions, byte 0 choosing encryption and byte 1 the check code.
 */
package com.valvaria.comm.trade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;

/**
 * Holds one frame's head, body and check code; ParseResponse updates packageHead in place and
 * replaces packageBody, and both directions overwrite checkCode.
 */
public class Package
{
	/**
	 * Values of secLevel[1], choosing the trailer: none, a 4-byte MAC or a 2-byte CRC16.
	 */
	static final byte CHECK_NONE = 0x00;
	static final byte CHECK_MAC = 0x01;
	static final byte CHECK_CRC16 = 0x02;
	
	/**
	 * Values of secLevel[0], choosing whether the body is 3DES-encrypted.
	 */
	static final byte CRYPT_NONE = 0x00;
	static final byte CRYPT_3DES = 0x01;
	
	/**
	 * Frame length minus the 4-byte prefix, set by MakeRequest; it must fit the two length bytes,
	 * so 0 to 65535.
	 */
	private int packageLen;
	/**
	 * Check code last computed by MakeRequest, or recomputed by ParseResponse from the received
	 * bytes.
	 */
	private byte checkCode[];
	private PackageHead packageHead = new PackageHead();
	private PackageBody packageBody;
	
	public int getPackageLen()
	{
		return packageLen;
	}
	public void setPackageLen(int packageLen)
	{
		this.packageLen = packageLen;
	}
	public byte[] getCheckCode()
	{
		return checkCode;
	}
	public void setCheckCode(byte[] checkCode)
	{
		this.checkCode = checkCode;
	}
	public PackageHead getPackageHead()
	{
		return packageHead;
	}
	public void setPackageHead(PackageHead packageHead)
	{
		this.packageHead = packageHead;
	}
	public PackageBody getPackageBody()
	{
		return packageBody;
	}
	public void setPackageBody(PackageBody packageBody)
	{
		this.packageBody = packageBody;
	}
	
	/**
	 * Returns the full frame, or null after logging on an invalid setting; bSessionKey must be 16
	 * bytes whenever encryption or MAC is chosen, and packageBody must be a BodyRequest whose
	 * getLength matches what its MakeBody writes.
	 */
	public byte[] MakeRequest(byte[] bSessionKey) throws Exception
	{
		byte bRet[] = null;
		if(packageHead.secLevel == null || packageHead.secLevel.length != 2)
		{
			System.out.println("MakeRequest packageHead.secLevel invalid");
			return null;
		}
		int iHeadLen = packageHead.getLength();
		int iBodyLen = packageBody.getLength();
		int iBodyLenReal = 0;
		//包体长度
		switch(packageHead.secLevel[0])
		{
			case CRYPT_NONE:
				iBodyLenReal = iBodyLen;
				break;
			case CRYPT_3DES:
				if(bSessionKey == null || bSessionKey.length != 16)
				{
					System.out.println("MakeRequest bSessionKey invalid");
					return null;
				}
				//加密length=(iBodyLen / 8 + 1) * 8
				iBodyLenReal = (iBodyLen / 8 + 1) * 8;
				break;
			default:
				System.out.println("MakeRequest packageHead.secLevel[0] invalid0");
				return null;
		}
		int iCheckLen = 0;
		switch(packageHead.secLevel[1])
		{
			case CHECK_NONE:
				iCheckLen = 0;
				break;
			case CHECK_MAC:
				if(bSessionKey == null || bSessionKey.length != 16)
				{
					System.out.println("MakeRequest bSessionKey invalid");
					return null;
				}
				//MAC
				iCheckLen = 4;
				break;
			case CHECK_CRC16:
				//CRC16
				iCheckLen = 2;
				break;
			default:
				System.out.println("MakeRequest packageHead.secLevel[1] invalid0");
				return null;
		}
		// Layout: prefix at 0, head at 4, body at iPackageLowBodyStart, check code at
		// iPacageLowCheckStart.
		int iPackageLowBodyStart = 4 + iHeadLen;
		int iPacageLowCheckStart = iPackageLowBodyStart + iBodyLenReal;
		int iPackageLowLen = iPacageLowCheckStart + iCheckLen;
		byte bPackageLow[] = new byte[iPackageLowLen];
		
		//包长Len
		packageLen = iPackageLowLen - 4;
		if(packageLen > 65535 || packageLen < 0)
		{
			System.out.println("MakeRequest packageLen invalid");
			return null;
		}
		// Bytes 2 and 3 hold packageLen big-endian, byte 1 is their XOR and byte 0 its complement,
		// so 40 gives D7 28 00 28, which ParseResponse checks the same way.
		bPackageLow[2] = (byte) (packageLen >> 8);
		bPackageLow[3] = (byte) (packageLen & 0xff);
		bPackageLow[1] = (byte) (bPackageLow[2] ^ bPackageLow[3]);
		bPackageLow[0] = (byte) (~bPackageLow[1]);
		
		//包头
		int iIndex = packageHead.MakeHead(bPackageLow, 4);
		if(iIndex < 0)
		{
			return null;
		}
		//包体
		if(!(packageBody instanceof BodyRequest))
		{
			System.out.println("MakeRequest packageBody not instanceof BodyRequest");
			return null;
		}
		if((iIndex = ((BodyRequest) packageBody).MakeBody(bPackageLow, iIndex)) < 0)
		{
			return null;
		}
		//包体加密
		byte bCryptBody[] = null;
		switch(packageHead.secLevel[0])
		{
			case CRYPT_NONE:
				break;
			case CRYPT_3DES:
				//PBOCDes3sEncrypt
				bCryptBody = pbocDes3sEncrypt(bPackageLow, iPackageLowBodyStart, iBodyLen, bSessionKey);
				if(bCryptBody.length != iBodyLenReal)
				{
					System.out.println("MakeRequest bCryptBody.length != iBodyLenReal");
					return null;
				}
				System.arraycopy(bCryptBody, 0, bPackageLow, iPackageLowBodyStart, iBodyLenReal);
				break;
			default:
				System.out.println("MakeRequest packageHead.secLevel[0] invalid1");
				return null;
		}
		//校验码
		byte bCheckCode[] = null;
		switch(packageHead.secLevel[1])
		{
			case CHECK_NONE:
				bCheckCode = new byte[]{};
				break;
			case CHECK_MAC:
				// MAC keyed with session key bytes 4 to 11 over everything from the head to the
				// end of the body; only the first 4 bytes are kept.
				bCheckCode = Arrays.copyOfRange(
						DataUtil.macArithmetic(
								Arrays.copyOfRange(bSessionKey, 4, 12), null,
								Arrays.copyOfRange(bPackageLow, 4, iPacageLowCheckStart),
								(byte) 0x00, 0
						)
						, 0, 4);
				break;
			case CHECK_CRC16:
				// CRC16 over the same head-plus-body range the MAC uses.
				bCheckCode = DataUtil.crc16(bPackageLow, 4, iHeadLen + iBodyLenReal);
				break;
			default:
				System.out.println("MakeRequest packageHead.secLevel[1] invalid1");
				return null;
		}
		// Stored before the length check, so the field holds the computed code even when the frame
		// is then rejected.
		checkCode = bCheckCode;
		if(bCheckCode.length != iCheckLen)
		{
			System.out.println("MakeRequest checkCode.length != iCheckLen");
			return null;
		}
		System.arraycopy(bCheckCode, 0, bPackageLow, iPacageLowCheckStart, bCheckCode.length);
		bRet = bPackageLow;
		return bRet;
	}

	/**
	 * Returns 0 on success, -1 on any check or parse failure and -3 for an error frame. bBuffer
	 * must be exactly one frame, because the check code is taken from its last bytes and the body
	 * runs up to them. Heartbeat frames return 0 without touching packageBody.
	 */
	public int ParseResponse(byte bBuffer[], byte bSessionKey[]) throws Exception
	{
		int iRet = 0;

		// Verifies the prefix built by MakeRequest: byte 1 must equal bytes 2 XOR 3 and byte 0 its
		// complement.
		if(bBuffer[1] != (byte) (bBuffer[2] ^ bBuffer[3]))
		{
			System.out.println("ParseResponse bBuffer[1] != (byte) (bBuffer[2] ^ bBuffer[3])");
			return -1;
		}
		if(bBuffer[0] != (byte) (~bBuffer[1]))
		{
			System.out.println("ParseResponse bBuffer[0] != (byte) ~bBuffer[1]");
			return -1;
		}
		//包头
		int iIndex = packageHead.ParseHead(bBuffer, 4);
		if(iIndex < 0)
		{
			return -1;
		}

		// Frames whose control byte lacks bit 0x10 are rejected.
		if((packageHead.getControl() & 0x10) == 0x00)
		{
			System.out.println("ParseResponse packageHead.getControl() & 0x10 == 0x00");
			return -1;
		}
		byte[] bBody = null;
		int iCheckLen = 0;
		
		switch(packageHead.getSecLevel()[1])
		{
			case CHECK_NONE:
				iCheckLen = 0;
				break;
			case CHECK_MAC:
				// Recomputes the MAC over bytes 4 up to the last 4 (head plus encrypted body) for
				// comparison with the trailer; bSessionKey must be given here.
				checkCode = Arrays.copyOfRange(
						DataUtil.macArithmetic(
								Arrays.copyOfRange(bSessionKey, 4, 12), null,
								Arrays.copyOfRange(bBuffer, 4, bBuffer.length - 4),
								(byte) 0x00, 0
						)
						, 0, 4);
				iCheckLen = 4;
				break;
			case CHECK_CRC16:
				// Length is the buffer minus the 4-byte prefix and the 2-byte trailer.
				checkCode = DataUtil.crc16(bBuffer, 4, bBuffer.length - 2 - 4);
				iCheckLen = 2;
				break;
			default:
				System.out.println("ParseResponse packageHead.getSecLevel()[1] invalid");
				return -1;
		}
		// The check code is verified before decryption, matching MakeRequest, which computes it
		// over the ciphertext.
		if(iCheckLen > 0 && !Arrays.equals(checkCode, Arrays.copyOfRange(bBuffer, bBuffer.length - iCheckLen, bBuffer.length)))
		{
			System.out.println("ParseResponse checkCode not match");
			return -1;
		}
		switch(packageHead.getSecLevel()[0])
		{
			case CRYPT_NONE:
				bBody = Arrays.copyOfRange(bBuffer, iIndex, bBuffer.length - iCheckLen);
				break;
			case CRYPT_3DES:
				// Decrypts the bytes between the head and the trailer; the result has the 0x80
				// marker and padding removed.
				bBody = pbocDes3sDecrypt(bBuffer, iIndex, bBuffer.length - iIndex - iCheckLen, bSessionKey);
				break;
			default:
				System.out.println("ParseResponse packageHead.getSecLevel()[0] invalid");
				return -1;
		}
		// With bit 0x80 set, bits 0x60 choose the frame kind and the low four bits carry a number
		// or status; otherwise the body is parsed as a BussinessResponse.
		if((packageHead.getControl() & 0x80) != 0x00)
		{
			//业务包
			byte bNumber = (byte) (packageHead.getControl() & 0x60);
			if(bNumber == 0x00)
			{
				//心跳包
				bNumber = (byte) (packageHead.getControl() & 0x0f);
				System.out.println("ParseResponse HeartBeatPackage bNum=" + bNumber);
				return 0;
			}
			else if(bNumber == 0x20)
			{
				//登陆包
				packageBody = new SignInResponse();
				bNumber = (byte) (packageHead.getControl() & 0x0f);
				if(bNumber != 0x00)
				{
					System.out.println("ParseResponse SignInPackage bError=" + bNumber);
					// Status 0x0e also logs the first body byte, when there is one.
					if (bNumber == 0x0e) 
					{
						if (bBody != null && bBody.length > 0)
						{
							System.out.println("ParseResponse SignInPackage bErrorInner="
								+ bBody[0]);
						}
						else
						{
							System.out.println("ParseResponse SignInPackage ErrorInner");
						}
					}
					return -1;
				}
				// SignInResponse only stores the 40 raw bytes here; DecodeBody must be called
				// later with the key to read its fields.
				iRet = ((BodyResponse) packageBody).ParseBody(bBody, 0);
			}
			else if(bNumber == 0x40)
			{
				//退出包
				packageBody = new SignOutResponse();
				bNumber = (byte) (packageHead.getControl() & 0x0f);
				if(bNumber != 0x00)
				{
					System.out.println("ParseResponse SignOutPackage bError=" + bNumber);
					return -1;
				}
				return 0;
			}
			else if(bNumber == 0x60)
			{
				//错误包
				bNumber = (byte) (packageHead.getControl() & 0x0f);
				System.out.println("ParseResponse ErrorPackage bError=" + bNumber);
				// -3 lets callers tell an error frame from a malformed one.
				return -3;
			}
		}
		else
		{
			//响应包
			packageBody = new BussinessResponse();
			iRet = ((BodyResponse) packageBody).ParseBody(bBody, 0);
			System.out.println("**ParseResponse** 解析出的报文体:" + DataUtil.bytesToHexString(bBody));
		}
		// The parser must consume the whole body exactly, e.g. a sign-in body must be 40 bytes.
		if(iRet != bBody.length)
		{
			System.out.println("ParseResponse iParseBody != bBody.length");
			return -1;
		}
		return 0;
	}
	/**
	 * Writes the 0x80 marker right after the data inside bData, then encrypts the data rounded up
	 * to the next multiple of 8, so bData needs room for at least one more byte and the zero
	 * padding comes from the bytes already after the marker.
	 */
	private byte[] pbocDes3sEncrypt(byte[] bData, int iDataOffset, int iDataLen, byte[] bKey) throws Exception
	{
		bData[iDataOffset + iDataLen] = (byte) 0x80;
		return DataUtil.des3sEncrypt("DESede/ECB/NoPadding", bData, iDataOffset, ((iDataLen / 8) + 1) * 8, bKey);
	}
	/**
	 * Decrypts, then strips padding by scanning back from the end to the last 0x80 byte and
	 * dropping it and everything after, e.g. 24 bytes ending 80 00 00 00 give 20; if no 0x80 is
	 * found the result is empty.
	 */
	private byte[] pbocDes3sDecrypt(byte[] bData, int iDataOffset, int iDataLen, byte[] bKey) throws Exception
	{
		byte bDecryptData[] = DataUtil.des3sDecrypt("DESede/ECB/NoPadding", bData, iDataOffset, iDataLen, bKey);
		int index = bDecryptData.length;
		do
		{
			if (!(index > 0))
			{
				break;
			}
			if (bDecryptData[index - 1] == (byte) 0x80)
			{
				index--;
				break;
			}
			index--;
		} while (true);
		return Arrays.copyOfRange(bDecryptData, 0, index);
	}
	
	/**
	 * Sign-in reply body: ParseBody keeps 40 encrypted bytes and DecodeBody later turns them into
	 * the session fields.
	 */
	class SignInResponse extends BodyResponse
	{
		static final int LENGTH = 40;
		private byte bufferData[];
		private byte randomNumber[];
		private int sessionId;
		private byte sessionKey[];
		private int sessionLogId;
		public byte[] getRandomNumber()
		{
			return randomNumber;
		}
		public void setRandomNumber(byte[] randomNumber)
		{
			this.randomNumber = randomNumber;
		}
		public int getSessionId()
		{
			return sessionId;
		}
		public void setSessionId(int sessionId)
		{
			this.sessionId = sessionId;
		}
		public byte[] getSessionKey()
		{
			return sessionKey;
		}
		public void setSessionKey(byte[] sessionKey)
		{
			this.sessionKey = sessionKey;
		}
		public int getSessionLogId()
		{
			return sessionLogId;
		}
		public void setSessionLogId(int sessionLogId)
		{
			this.sessionLogId = sessionLogId;
		}
		@Override
		public int ParseBody(byte[] bBody, int iOffset) throws Exception
		{
			// Copies exactly 40 bytes from iOffset and returns the index after them.
			iOffset += LENGTH;
			bufferData = Arrays.copyOfRange(bBody, iOffset - LENGTH, iOffset);
			return iOffset;
		}
		@Override
		public int getLength() throws Exception
		{
			return LENGTH;
		}
		/**
		 * Returns 0 or -1; the 40 bytes must decrypt to 32 data bytes plus padding: 8 random
		 * bytes, a 4-byte session id, a 16-byte session key and a 4-byte session log id.
		 */
		public int DecodeBody(byte[] bSessionKey) throws Exception
		{
			byte bData[] = pbocDes3sDecrypt(bufferData, 0, bufferData.length, bSessionKey);
			if(bData == null)
			{
				System.out.println("SignInResponse DecodeBody bData == null");
				return -1;
			}
			if(bData.length != 32)
			{
				System.out.println("SignInResponse bData.length != 32");
				return -1;
			}
			randomNumber = Arrays.copyOfRange(bData, 0, 8);
			sessionId = DataUtil.bytesToInt(bData, 8, 4);
			sessionKey =  Arrays.copyOfRange(bData, 12, 28);
			sessionLogId = DataUtil.bytesToInt(bData, 28, 4);
			return 0;
		}
	}
	/**
	 * Sign-in request body: term type and key index in clear, the remaining fields RSA-encrypted
	 * with the public key picked by keyIndex.
	 */
	class SignInRequest extends BodyRequest
	{
		private byte bTermType[];
		private byte keyIndex;
		private byte randomNumber[];
		private byte termId[];
		private byte termTime[];
		private byte tempKey[];
		private byte securityCode[];
		private byte attachData[];
		public byte[] getTermType()
		{
			return bTermType;
		}
		public void setTermType(byte[] bTermType)
		{
			this.bTermType = bTermType;
		}
		public byte getKeyIndex()
		{
			return keyIndex;
		}
		public void setKeyIndex(byte keyIndex)
		{
			this.keyIndex = keyIndex;
		}
		public byte[] getRandomNumber()
		{
			return randomNumber;
		}
		public void setRandomNumber(byte[] randomNumber)
		{
			this.randomNumber = randomNumber;
		}
		public byte[] getTermId()
		{
			return termId;
		}
		public void setTermId(byte[] termId)
		{
			this.termId = termId;
		}
		public byte[] getTermTime()
		{
			return termTime;
		}
		public void setTermTime(byte[] termTime)
		{
			this.termTime = termTime;
		}
		public byte[] getTempKey()
		{
			return tempKey;
		}
		public void setTempKey(byte[] tempKey)
		{
			this.tempKey = tempKey;
		}
		public byte[] getSecurityCode()
		{
			return securityCode;
		}
		public void setSecurityCode(byte[] securityCode)
		{
			this.securityCode = securityCode;
		}
		public byte[] getAttachData()
		{
			return attachData;
		}
		public void setAttachData(byte[] attachData)
		{
			this.attachData = attachData;
		}
		//检查字段数据合法
		private int checkData()
		{
			if(bTermType == null || bTermType.length != 4)
			{
				System.out.println("termType == null || termType.length != 4");
				return -1;
			}
			// keyIndex indexes Comm.rsaPublicKey, so it must be below the list's size.
			if(keyIndex >= Comm.rsaPublicKey.size())
			{
				System.out.println("keyIndex >= YuntongComm.rsaPublicKey.size()");
				return -1;
			}
			if(randomNumber == null || randomNumber.length != 8)
			{
				System.out.println("randomNumber == null || randomNumber.length != 8");
				return -1;
			}
			if(termId == null || termId.length != 32)
			{
				System.out.println("termId == null || termId.length != 32");
				return -1;
			}
			if(termTime == null || termTime.length != 7)
			{
				System.out.println("termTime == null || termTime.length != 7");
				return -1;
			}
			if(tempKey == null || tempKey.length != 16)
			{
				System.out.println("tempKey == null || tempKey.length != 16");
				return -1;
			}
			if(securityCode != null && securityCode.length > 0xff)
			{
				System.out.println("securityCode != null && securityCode.length > 0xff");
				return -1;
			}
			if(attachData != null && attachData.length > 0xff)
			{
				System.out.println("attachData != null && attachData.length > 0xff");
				return -1;
			}
			return 0;
		}
		/**
		 * Writes term type, key index, then the RSA ciphertext, returning the index after it or -1
		 * when checkData fails.
		 */
		@Override
		public int MakeBody(byte[] bBody, int iOffset) throws Exception
		{
			int iNeedCrpytLength;
			if(checkData() < 0)
			{
				return -1;
			}
			// Plain part: 8 random + 32 term id + 7 time + 16 temp key, a length byte with the
			// security code, a length byte with the attach data, then one BCC byte; with no
			// optional data that is 66 bytes.
			iNeedCrpytLength = randomNumber.length + termId.length + termTime.length + tempKey.length + 1 + (securityCode == null ? 0 : securityCode.length) + 1 + (attachData == null ? 0 : attachData.length) + 1;
			System.arraycopy(bTermType, 0, bBody, iOffset, bTermType.length);
			iOffset += bTermType.length;
			bBody[iOffset++] = keyIndex;
			byte bNeedCrypt[] = new byte[iNeedCrpytLength];
			int iIndex = 0;
			System.arraycopy(randomNumber, 0, bNeedCrypt, iIndex, randomNumber.length);
			iIndex += randomNumber.length;
			System.arraycopy(termId, 0, bNeedCrypt, iIndex, termId.length);
			iIndex += termId.length;
			System.arraycopy(termTime, 0, bNeedCrypt, iIndex, termTime.length);
			iIndex += termTime.length;
			System.arraycopy(tempKey, 0, bNeedCrypt, iIndex, tempKey.length);
			iIndex += tempKey.length;
			if(securityCode == null)
			{
				bNeedCrypt[iIndex++] = 0x00;
			}
			else
			{
				bNeedCrypt[iIndex++] = (byte) securityCode.length;
				System.arraycopy(securityCode, 0, bNeedCrypt, iIndex, securityCode.length);
				iIndex += securityCode.length;
			}
			if(attachData == null)
			{
				bNeedCrypt[iIndex++] = 0x00;
			}
			else
			{
				bNeedCrypt[iIndex++] = (byte) attachData.length;
				System.arraycopy(attachData, 0, bNeedCrypt, iIndex, attachData.length);
				iIndex += attachData.length;
			}
			// BCC over every byte but the last, stored in that last byte.
			bNeedCrypt[iIndex++] = DataUtil.bcc(bNeedCrypt, 0, bNeedCrypt.length - 1);
			if(iIndex != iNeedCrpytLength)
			{
				System.out.println("iIndex != iNeedCrpytLength");
				return -1;
			}
			//RSA
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, Comm.rsaPublicKey.get(keyIndex));
			// PKCS#1 padding limits each RSA block to 117 input bytes, so longer data is encrypted
			// in 117-byte pieces written one after another.
			for(int i = 0; i < bNeedCrypt.length; i += 117)
			{
				byte bData[] = cipher.doFinal(bNeedCrypt, i, Math.min(117, bNeedCrypt.length - i));
				System.arraycopy(bData, 0, bBody, iOffset, bData.length);
				iOffset += bData.length;
			}
			return iOffset;
		}
		/**
		 * Must agree with MakeBody's output and assumes each RSA block is 128 bytes; e.g. 66 plain
		 * bytes give 4 + 1 + 128 = 133, and 126 bytes need two blocks and give 261.
		 */
		@Override
		public int getLength() throws Exception
		{
			if(checkData() < 0)
			{
				return -1;
			}
			int iNeedCrpytLength = 0 + randomNumber.length + termId.length + termTime.length + tempKey.length + 1 + (securityCode == null ? 0 : securityCode.length) + 1 + (attachData == null ? 0 : attachData.length) + 1;
			return bTermType.length + 1 + ((iNeedCrpytLength - 1) / 117 + 1) * 128;
		}
	}
	
	/**
	 * Sign-out reply carries no body; ParseBody consumes nothing.
	 */
	class SignOutResponse extends BodyResponse
	{
		@Override
		public int ParseBody(byte[] bBody, int iOffset) throws Exception
		{
			return iOffset;
		}
		@Override
		public int getLength() throws Exception
		{
			return 0;
		}
	}
	/**
	 * getLength always reports 7, so termTime must be exactly 7 bytes for the frame size
	 * MakeRequest allocates to match.
	 */
	class SignOutRequest extends BodyRequest
	{
		static final int LENGTH = 7;
		private byte[] termTime;

		public byte[] getTermTime()
		{
			return termTime;
		}

		public void setTermTime(byte[] termTime)
		{
			this.termTime = termTime;
		}

		@Override
		public int MakeBody(byte[] bBody, int iOffset) throws Exception
		{
			System.arraycopy(termTime, 0, bBody, iOffset, termTime.length);
			iOffset += termTime.length;
			return iOffset;
		}

		@Override
		public int getLength() throws Exception
		{
			return LENGTH;
		}
	}
	/**
	 * Business reply: a 2-byte big-endian return code followed by PackageValue entries up to the
	 * end of the body.
	 */
	public class BussinessResponse extends BodyResponse
	{
		private short retCode;
		private List<PackageValue> packageValues = new ArrayList<PackageValue>();
		
		@Override
		public int ParseBody(byte[] bBody, int iOffset) throws Exception
		{
			int iIndex = iOffset;
			// The low byte is masked with 0xff so its sign bit does not spill into the high byte.
			retCode = (short) (bBody[iIndex++] << 8);
			retCode |= (short) (bBody[iIndex++] & 0xff);
			// Each ParseValue returns the index after its entry, or a negative value on failure.
			while(iIndex < bBody.length)
			{
				PackageValue pv = new PackageValue();
				iIndex = pv.ParseValue(bBody, iIndex);
				if(iIndex < 0)
				{
					System.out.println("BussinessResponse ParseBody pv.ParseValue Fail");
					return -1;
				}
				packageValues.add(pv);
			}
			return iIndex;
		}
		@Override
		public int getLength() throws Exception
		{
			int iLength = 2;
			for(PackageValue pv : packageValues)
			{
				iLength += pv.getLength();
			}
			return iLength;
		}
		
		public short getRetCode()
		{
			return retCode;
		}
		public void setRetCode(short retCode)
		{
			this.retCode = retCode;
		}
		public List<PackageValue> getPackageValues()
		{
			return packageValues;
		}
		/**
		 * Returns a new list of the entries with that tag, in stored order, empty when none match.
		 */
		public List<PackageValue> getPackageValuesByTag(byte bTag)
		{
			List<PackageValue> packageValues = new ArrayList<PackageValue>();
			for(PackageValue pv : this.packageValues)
			{
				if(pv.getTag() == bTag)
				{
					packageValues.add(pv);
				}
			}
			return packageValues;
		}
	}
	/**
	 * Business request: tranCode big-endian, then each PackageValue in insertion order; getLength
	 * must match what MakeBody writes.
	 */
	class BussinessRequest extends BodyRequest
	{
		private short tranCode;
		private List<PackageValue> packageValues = new ArrayList<PackageValue>();

		@Override
		public int MakeBody(byte[] bBody, int iOffset) throws Exception
		{
			int iIndex = iOffset;
			bBody[iIndex++] = (byte) (tranCode >> 8);
			bBody[iIndex++] = (byte) (tranCode & 0xff);
			for(PackageValue pv : packageValues)
			{
				iIndex = pv.MakeValue(bBody, iIndex);
			}
			return iIndex;
		}
		@Override
		public int getLength() throws Exception
		{
			int iLength = 2;
			for(PackageValue pv : packageValues)
			{
				iLength += pv.getLength();
			}
			return iLength;
		}
		
		public short getTranCode()
		{
			return tranCode;
		}
		public void setTranCode(short tranCode)
		{
			this.tranCode = tranCode;
		}
		public void addPackageVaule(PackageValue pv)
		{
			packageValues.add(pv);
		}
	}
	
	/**
	 * Response bodies read from a buffer starting at iOffset and return the index after what they
	 * consumed.
	 */
	abstract class BodyResponse extends PackageBody
	{
		public abstract int ParseBody(byte bBody[], int iOffset) throws Exception;
	}
	/**
	 * Request bodies write into the frame buffer at iOffset and return the next index, or a
	 * negative value on failure.
	 */
	abstract class BodyRequest extends PackageBody
	{
		public abstract int MakeBody(byte bBody[], int iOffset) throws Exception;
	}
	
	/**
	 * getLength gives the serialized size, which MakeRequest uses to allocate the frame before
	 * MakeBody writes.
	 */
	abstract class PackageBody
	{
		public abstract int getLength() throws Exception;
	}

	/**
	 * 12-byte head: version, control, the two secLevel bytes, then sessionLogId and sessionId.
	 */
	public class PackageHead
	{
		static final int LENGTH = 12;
		
		private byte version;
		private byte control;
		
		/**
		 * Byte 0 holds a CRYPT_ value and byte 1 a CHECK_ value.
		 */
		private byte[] secLevel = new byte[2];
		
		private int sessionLogId;
		private int sessionId;
		
		public byte getVersion()
		{
			return version;
		}

		public void setVersion(byte version)
		{
			this.version = version;
		}

		public byte getControl()
		{
			return control;
		}

		public void setControl(byte control)
		{
			this.control = control;
		}

		public byte[] getSecLevel()
		{
			return secLevel;
		}

		public void setSecLevel(byte[] secLevel)
		{
			this.secLevel = secLevel;
		}

		public int getSessionLogId()
		{
			return sessionLogId;
		}

		public void setSessionLogId(int sessionLogId)
		{
			this.sessionLogId = sessionLogId;
		}

		public int getSessionId()
		{
			return sessionId;
		}

		public void setSessionId(int sessionId)
		{
			this.sessionId = sessionId;
		}
		
		/**
		 * Returns iOffset plus the bytes written, or -1 if secLevel is not two bytes.
		 */
		public int MakeHead(byte bPackageHead[], int iOffset)
		{
			if(secLevel == null || secLevel.length != 2)
			{
				return -1;
			}
			int iIndex = iOffset;
			bPackageHead[iIndex++] = version;
			bPackageHead[iIndex++] = control;
			bPackageHead[iIndex++] = secLevel[0];
			bPackageHead[iIndex++] = secLevel[1];
			byte bTemp[] = DataUtil.intToBytes(sessionLogId);
			System.arraycopy(bTemp, 0, bPackageHead, iIndex, bTemp.length);
			iIndex += bTemp.length;
			bTemp = DataUtil.intToBytes(sessionId);
			System.arraycopy(bTemp, 0, bPackageHead, iIndex, bTemp.length);
			iIndex += bTemp.length;
			return iIndex;
		}
		/**
		 * Overwrites every head field from iOffset, reading each session value as 4 bytes, and
		 * returns the index after the head.
		 */
		public int ParseHead(byte bPackageHead[], int iOffset)
		{
			int iIndex = iOffset;
			version = bPackageHead[iIndex++];
			control = bPackageHead[iIndex++];
			secLevel = Arrays.copyOfRange(bPackageHead, iIndex, iIndex + 2);
			iIndex += 2;
			sessionLogId = DataUtil.bytesToInt(bPackageHead, iIndex, 4);
			iIndex += 4;
			sessionId = DataUtil.bytesToInt(bPackageHead, iIndex, 4);
			iIndex += 4;
			return iIndex;
		}
		public int getLength()
		{
			return LENGTH;
		}
	}
}
