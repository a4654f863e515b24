/*
 * Sends one Frame or FrameSequence over the BLE link by resending it from a java.util.Timer until
 * the peer acknowledges it or the attempts run out. Each send records the frame's id in the static
 * rsctl. onReply sets acked only when a reply id matches that id, and the task checks acked on its
 * next tick to finish, advance or resend. startPak replaces any running send, and stop clears the
 * id and ack flag so a late reply can't complete the next message.
 */
package com.elterio.connect;

import android.util.Log;

import com.elterio.protocol.Frame;
import com.elterio.protocol.FrameSequence;
import com.elterio.util.EncodingUtil;
import com.elterio.util.Lg;

import etc.obu.service.OBUManager;

import java.util.Timer;
import java.util.TimerTask;

public class SendPack {
	private final String TAG = SendPack.class.getSimpleName();

	// ble 标记
	private static volatile String rsctl = "";
	private static volatile boolean acked = false;
	private Timer timer = null;
	private TimerTask task = null;
	private Object message = null;
	private long period = 1000L;
	private long delayed = 0l;
	/**
	 * The initial "A0" makes getLastRsctl return 0 before anything is sent.
	 */
	private String lastRsctl = "A0";

	private static SendPack instance;

	/**
	 * 单例
	 * 
	 * @return
	 */
	public static SendPack getInstance() {
		if (instance == null) {
			instance = new SendPack();
		}
		return instance;
	}

	private SendPack() {
	}

	/**
	 * 启动ble发送
	 * 
	 * @param message
	 * @param period
	 */
	public void startPak(Object message, long period) {
		if (!MainConnect.getInstance().isQppInitialized()) {
			Lg.e(TAG, "The Connection not started.");
			return;
		}
		if (message == null) {
			throw new NullPointerException("This message is null.");
		}
		stop();
		// A period below 1 ms falls back to 500 ms.
		if (period < 1) {
			this.period = 500L;
		} else {
			this.period = period;
		}
		this.message = message;
		if (this.message instanceof Frame) {
			task = new MyMessageTask();
		} else if (this.message instanceof FrameSequence) {
			task = new MyPackTask();
		} else {
			// sneakyThrow raises the checked Exception without a throws clause; the leading throw
			// only ends the branch, since the call never returns.
			throw SendPack.<RuntimeException>sneakyThrow(
					new Exception("Invalid message type.The message must one of MessageBean or PackageBean"));
		}
		timer = new Timer();
		if (task.scheduledExecutionTime() < 1) {
			// While a command is running, the first send waits 500 ms and then repeats every 800
			// ms, ignoring the stored period.
			if(MainConnect.getInstance().cmdRunning)
				timer.schedule(task,500l, 800l);
			else
				timer.schedule(task, 0l, this.period);
		}
	}

	/**
	 * 重新启动
	 */
	private void restart() {
		// Rebuilds the task for the kept message after stop() and runs it at once with the stored
		// period, without the running-command delay.
		if (message instanceof Frame) {
			task = new MyMessageTask();
		} else if (message instanceof FrameSequence) {
			task = new MyPackTask();
		}
		if (task != null) {
			timer = new Timer();
			if (task.scheduledExecutionTime() < 1) {
				timer.schedule(task, 0l, period);
			}
		} else {
			Lg.e(TAG, "The currentpak maybe invalid.");
		}

	}

	/**
	 * 停止ble发送
	 */
	public void stop() {
		clear();
		if (task != null)
			task.cancel();
		task = null;
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
		timer = null;
	}

	private void clear() {
		rsctl = "";
		acked = false;
	}

	/**
	 * 接收ack消息
	 * 
	 * @param deviceId
	 */
	public void onReply(String deviceId) {
		// Any reply whose id differs from the last frame sent sets acked false, which cancels an
		// earlier match.
		acked = rsctl.equalsIgnoreCase(deviceId);
	}

	private class MyMessageTask extends TimerTask {

		@Override
		public void run() {

			// Each tick first checks the reply to the previous send, then gives up or sends again;
			// stop() inside run cancels this task's own timer, so no further tick runs.
			Frame mb = (Frame) message;
			if (acked) {
				message = null;
				stop();// 完成发送
				return;
			} else {
				if (mb.isAttemptsExhausted()) {
					message = null;// 超过发送次数
					stop();
					return;
				} else {
					rsctl = mb.getDeviceId();
					MainConnect.getInstance().sendQpp(EncodingUtil.hex2byte2(mb.getFullHex()));
					lastRsctl = mb.getDeviceId();
					mb.incAttempts();
					Log.i(TAG, "共一包,发送" + mb.getAttempts() + "次");
				}
			}
		}
	}

	/**
	 * 业务发送
	 */
	private class MyPackTask extends TimerTask {

		@Override
		public void run() {
			// On an ack the sequence advances and the new frame is sent in this same tick. Without
			// one the current frame is resent until its retries run out, and then the whole
			// sequence restarts from the first frame until the send count is also exhausted.
			FrameSequence pk = (FrameSequence) message;
			if (acked) {// 成功接收到回复
				if (!pk.hasMoreFrames()) { // 完成发送
					message = null;
					stop();
					return;
				} else {
					if (!pk.nextFrame()) { // 无效
						message = null;
						stop();
						return;
					}
					// Reset so the newly selected frame needs its own ack.
					acked = false;
				}
			} else {
				if (pk.isRetryExhausted()) {
					// With the whole-sequence resends used up, sending stops and connectStatus
					// becomes 2.
					if (pk.isSendExhausted()) { // 重发超时
						message = null;
						stop();
						MainConnect.getInstance().isQppInitialized();
						OBUManager.connectStatus = 2;
						Log.i(TAG, "重发超时" + OBUManager.connectStatus);
						return;
					} else {
						// Rewinds to the first frame and starts over on a new timer, counting one
						// more full send.
						stop();
						pk.resetIndex();
						pk.incSendCount();
						restart();
						return;
					}
				}
			}
			// Any exception while sending, such as a bad index, aborts the whole sequence.
			try {
				rsctl = pk.getFrame(pk.getIndex()).getDeviceId();
				MainConnect.getInstance().sendQpp(EncodingUtil.hex2byte2(pk.getFrameText(pk.getIndex())));
				lastRsctl = pk.getFrame(pk.getIndex()).getDeviceId();
				pk.incRetry();
				Log.i(TAG, "发送　　---> " + pk.getFrameText(pk.getIndex()) + " 当前第" + (pk.getIndex() + 1) + "包,共" + pk.getSize() + "包,发送"
						+ pk.getRetryCount() + "次");
			} catch (Exception e) {
				e.printStackTrace();
				Lg.e(TAG, "业务发送异常,已停止");
				message = null;
				stop();
			}
		}
	}
        
        private class resendTask extends TimerTask {

		@Override
		public void run() {
			// Runs the same retry and send steps as MyPackTask but never checks acked, so it
			// resends the current frame each tick until retries and sends run out.
			FrameSequence pk = (FrameSequence) message;
                        
                        if (pk.isRetryExhausted()) {
					if (pk.isSendExhausted()) { // 重发超时
						message = null;
						stop();
						MainConnect.getInstance().isQppInitialized();
						OBUManager.connectStatus = 2;
						Log.i(TAG, "重发超时" + OBUManager.connectStatus);
						return;
					} else {
						stop();
						pk.resetIndex();
						pk.incSendCount();
						restart();
						return;
					}
			}
			try {
				rsctl = pk.getFrame(pk.getIndex()).getDeviceId();
				MainConnect.getInstance().sendQpp(EncodingUtil.hex2byte2(pk.getFrameText(pk.getIndex())));
				lastRsctl = pk.getFrame(pk.getIndex()).getDeviceId();
				pk.incRetry();
				Log.i(TAG, "发送　　---> " + pk.getFrameText(pk.getIndex()) + " 当前第" + (pk.getIndex() + 1) + "包,共" + pk.getSize() + "包,发送"
						+ pk.getRetryCount() + "次");
			} catch (Exception e) {
				e.printStackTrace();
				Lg.e(TAG, "业务发送异常,已停止");
				message = null;
				stop();
			}
		}
	}

	public int getLastRsctl() {
		// Parses everything after the first character as hex: "A0" gives 0, "A5" gives 5.
		return Integer.parseInt(lastRsctl.substring(1), 16);
	}

	public void setLastRsctl(String lastRsctl) {
		this.lastRsctl = lastRsctl;
	}

	public static String getRsctl() {
		return rsctl;
	}

	public static void setRsctl(String rsctl) {
		SendPack.rsctl = rsctl;
	}

	public long getPeriod() {
	 	return period;
	}

	public void setPeriod(long period) {
		this.period = period;
	}

	public long getDelayed() {
		return delayed;
	}

	public void setDelayed(long delayed) {
		this.delayed = delayed;
	}

	// 抛出受检异常而无需在方法上声明
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
