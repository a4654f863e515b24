/*
 * Builds outgoing request frames from a command and hex content, and interprets incoming reply
 * strings, all through static state shared across calls. A rolling counter from 0 to 7 is stamped
 * into each outgoing device id. On the incoming side, lastRsctl, sCurPack and the shared sequence
 * sp track which frames were already seen, which sequence number comes next and the parts of a
 * split reply. MainConnect.secondStage selects between two protocol variants, and parseReply
 * switches it when a frame with index 0 arrives.
 */
package com.elterio.protocol;

import android.text.TextUtils;
import android.util.Log;

import com.elterio.connect.MainConnect;
import com.elterio.connect.SendPack;
import com.elterio.ex.ComException;
import com.elterio.util.Lg;

import etc.obu.service.OBUManager;

import lombok.SneakyThrows;

public final class MessageBuilder {

	private static String keyword_start = "24";
	private static int sRsctl = 0;
	private static int sSecondSeq = 0;
	
	public static String lastRsctl = "";
	public static String sCurPack = "00";
	public static String sNextPackHead = "";
	public static String sNextPack = "";
	public static String flag = "";
	public static String command = "";
	public static String index = "";
	public static String length = "";
	
	private static int maxPackLen = 13;//分割包长度
	private static String lastStr = "";
	private static FrameSequence sp = new FrameSequence(); 
  
	/**
	 * Runs only in the second stage and cycles 0 to 7, the digit that buildFrames places after "F"
	 * in the command.
	 */
	public static void advanceCounter(){
		if(!MainConnect.secondStage)return;
		sSecondSeq++;
		if(sSecondSeq>0x07){
			sSecondSeq=0;
		}
	}

  @SneakyThrows
  public static FrameSequence buildFrames(String title, String content)
  {
  	
    if (title==null || content==null)
      throw new ComException("title or content can't be null.");

    if (title.length() % 2 != 0 || content.length() % 2 != 0)
      throw new ComException("Invalid length of title or content.");

    // Continues from SendPack's last counter, so a last value of 7 makes this frame start at 0.
    sRsctl = SendPack.getInstance().getLastRsctl()+1;
    if (sRsctl > 0x07) {
      sRsctl = 0;
    }

    FrameSequence frames = new FrameSequence();
    StringBuilder builder = new StringBuilder();
    if(title.equals("0000")){
    	builder.append(title);
    }else{
        if(MainConnect.secondStage){
            builder.append(title.substring(0, 2));
            // For title "8101" with counter 3 this yields "81F301".
            builder.append("F"+sSecondSeq);
            if(title.length()>2)//长命令有子命令
            	builder.append(title.substring(2));
      }else
    	  builder.append(title);
    }
    if(!TextUtils.isEmpty(content)){
    	 // Content is prefixed with its byte count, e.g. "0A0B0C" gets "03".
    	 String sLen = padHex(Integer.toHexString(content.length()/2));
         builder.append(sLen);
         builder.append(content);
    }
    int len = builder.length()/2;
    if (len > maxPackLen) {
      // Ceiling division: a 30-byte payload gives 3 frames carrying bytes 0-12, 13-25 and 26-29,
      // each with index 03 and sequences 00 to 02.
      int total = len / maxPackLen;
      if (len % maxPackLen > 0) {
        total++;
      }
      for (int i = 0; i <total; i++) {
        Frame frame = new Frame();
        frame.setHeader(keyword_start);
        frame.setDeviceId("A"+sRsctl);
        String sSeq = padHex(Integer.toHexString(i));
        frame.setSequence(sSeq);
        String sIndex = padHex(Integer.toHexString(total));
        frame.setIndex(sIndex);
        if (i + 1 == total) {
          frame.setFlag(builder.substring(i * maxPackLen * 2));
        } else {
          frame.setFlag(builder.substring(maxPackLen * i * 2, i * maxPackLen * 2 + maxPackLen * 2));
        }
        // Each frame takes its own counter value, so consecutive frames differ in device id.
        sRsctl++;
        if (sRsctl > 0x07) {
          sRsctl = 0;
        }
        String sDataLen = padHex(Integer.toHexString(frame.getFlag().length() / 2));
        frame.setLength(sDataLen);
        String mSum = xorChecksum(frame.getBodyForChecksum());
        // xorChecksum returns unpadded hex such as "4", so padding keeps the checksum two
        // characters.
        frame.setChecksum(padHex(mSum));
        
        frames.addFrame(frame);
      }
    } else {
      Frame frame = new Frame();
      frame.setHeader(keyword_start);
      frame.setDeviceId("A"+sRsctl);
      frame.setSequence("00");
      //旧协议
      if(!MainConnect.secondStage){
    	  frame.setIndex("01");
      }else{
      	// Index 00 is the value parseReply treats as a handshake reply.
      	if (title.startsWith("AA"))
      		frame.setIndex("00");
      	else
      		frame.setIndex("01");
      }
      frame.setLength(padHex(Integer.toHexString(len)));
      frame.setFlag(builder.toString());
      String mSum = xorChecksum(frame.getBodyForChecksum());
      frame.setChecksum(padHex(mSum));
      
      frames.addFrame(frame); 
      sRsctl++;
      if (sRsctl > 0x07) {
        sRsctl = 0;
      }
    }
    return frames;
  }

  //reply - 解码后判定是多包还是单包
	public static Object parseReply(String reply) {
		// Returns Integer 0 when a frame is rejected or ignored, 1 while a split reply still lacks
		// parts, 2 or 3 for index-0 replies, the Frame for a single-frame reply and the shared sp
		// once a split reply is complete. Callers must test the type, and the returned sp is
		// cleared by later calls.
		Frame frame = new Frame();
		if (!reply.startsWith("24"))
			return 0;
		if (reply.length() >= 12) {
			frame.setHeader(reply.substring(0, 2));
			frame.setDeviceId(reply.substring(2, 4));
			frame.setSequence(reply.substring(4, 6));
			frame.setIndex(reply.substring(6, 8));
			frame.setLength(reply.substring(8, 10));
			int length = frame.getLengthInt() * 2;
			// Needs 12 fixed characters plus two per payload byte, so length 03 requires at least
			// 18.
			if (reply.length() < 12 + length)
				return 0;
			frame.setFlag(reply.substring(10, 10 + length));
			frame.setChecksum(reply.substring(reply.length() - 2));
		} else {
			return 0;
		}
		
        // Index-0 frames skip the checksum check; a zero length selects the old protocol and any
        // payload selects the second stage.
        if (frame.getIndexInt()==0) {
	        SendPack.getInstance().onReply(frame.swapCodeHead());
	        if(frame.getLengthInt()==0){
	            MainConnect.secondStage = false;
	        }else{
	            MainConnect.secondStage = true;
	        }
            lastRsctl = frame.getDeviceId();
            Log.e("MessageBuilder", "LEN_INT="+frame.getLengthInt()+", newProtocol="+MainConnect.secondStage);
	        if(MainConnect.bleCmdMode != 0){
	        	MainConnect.bleCmdMode = 0;
	        	OBUManager.connectStatus = 1;
	        	MainConnect.getInstance().connected = true;
	        	Lg.e("MessageBuilder","收到握手应答了:");
	        	if(MainConnect.getInstance().cmdRunning){
	        		Lg.e("MessageBuilder","进到连接的流程了:");
		        	MainConnect.getInstance().BleConnectFlow(1, 9);
	        	}
	        	return 3;
	        }else{
	        	MainConnect.getInstance().BleCmdFlow(0, 2);
	        	return 2;
	        }
        }
        
        if(!frame.isChecksumValid()){
        	Lg.e("校验不正确:"+frame.getFullHex());
        	return 0;
        }
        //新旧协议分流
         if(!MainConnect.secondStage){  //旧协议
        	Log.i("test", "旧协议-lastRsctl="+lastRsctl);
        	try {
				// For id A3 the acknowledgement is bytes 24 3A 00 00 00 3A, where the final 3A is
				// the XOR checksum of 3A 00 00 00.
				MainConnect.getInstance().sendQpp(hexToBytes("24" +frame.swapCodeHead()+"000000"+frame.swapCodeHead()));
			} catch (Exception e) {
				System.err.println("disable() msgBean"+frame.swapCodeHead()+", "+frame.swapCodeHead());
				e.printStackTrace();
			}
			if (frame.getIndexInt() > 1) {
				// Sequence 00 starts a new split reply, discarding old parts and forgetting the
				// last id so this frame is not taken as a repeat.
				if (frame.getSequenceInt() == 0) {
					sp.clearFrames();
					lastRsctl = "";
				}
				// A frame whose id equals the previous one is treated as a resend and dropped.
				if (lastRsctl.equals(frame.getDeviceId())) {
					 return 0;
				}
				lastRsctl = frame.getDeviceId();
				sp.addFrame(frame);

				if (sp.isSequenceValid()) {
					return sp;
				}
				MainConnect.getInstance().BleCmdFlow(0, 2);
				return 1;
				
			} else if (frame.getIndexInt() == 1) {
				
				if (lastRsctl.equals(frame.getDeviceId())) {
					return 0;
				}
				lastRsctl = frame.getDeviceId();
				sp.clearFrames();
				return frame;
			}
	    }else{
	    	Log.i("test", "新协议-lastRsctl="+lastRsctl);
			if (frame.getIndexInt() == 1) {
				if (lastRsctl.equals(frame.getDeviceId())) {
					return 0;
				}
				lastRsctl = frame.getDeviceId();
				sp.clearFrames();
				return frame;

			}  else if (frame.getIndexInt() > 1) {
				// The new protocol accepts only the expected sequence number, or 00, which starts a
				// new message. Anything else is dropped until the sender resends it.
				if (!sCurPack.equals(frame.getSequence()) && frame.getSequenceInt() != 0) {
					Lg.e("test", "取数不正确->丢弃:"+frame.getFullHex());
					return 0;
				}
				if (frame.getSequenceInt() == 0) {
					sp.clearFrames();
					lastRsctl = "";
				}
				if (lastRsctl.equals(frame.getDeviceId())) {
					return 0;
				}
				lastRsctl = frame.getDeviceId();
				sp.addFrame(frame);
			
				if (sp.isSequenceValid()) {
					MainConnect.getInstance().BleCmdFlow(1, 5);
					sCurPack = "00";
					return sp;
				}
				
				// After sequence 01 arrives, the next accepted one is 02.
				sCurPack = padHex(Integer.toHexString(frame.getSequenceInt() + 1));
				Log.i("test", "sCurPack="+sCurPack);
				MainConnect.getInstance().BleCmdFlow(0, 4);
				return 1;
			}
	    }
		return 0;
	}

  public static void resetSequence() {
    sp.clearFrames();
    sCurPack = "00";
  }

	private static String padHex(String s) {
		if (s != null) {
			for (int i = 0; i < 2; i++) {
				// Pads to two characters: "" becomes "00" and "5" becomes "05"; longer strings are
				// returned unchanged.
				if (s.length() < 2) {
					s = "0" + s;
				}
			}
		}

		return s;
	}

	private static String xorChecksum(String hex) {
		String[] ary = splitHexPairs(hex);
		int sum = 0;
		for (int i=0; i<ary.length; i++) {
		  sum = sum ^ Integer.parseInt(ary[i], 16);
		}
		return Integer.toHexString(sum);
	}

	private static byte[] hexToBytes(String hex) {
		byte[] rs = new byte[hex.length() / 2];
		for (int i = 0; i < rs.length; i++)
			rs[i] = ((byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16));
		return rs;
	}

  private static String[] splitHexPairs(String hex)
  {
    int len = hex.length() / 2;
    String[] ary = new String[len];
    for(int i=0; i<len; i++) {
    	try {
			ary[i] = hex.substring(i * 2, i * 2 + 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
     
    }
    return ary;
  }

}
