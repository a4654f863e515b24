/*
 * Runs a list of card scripts on a DeviceBase one at a time, choosing each next script from the
 * expected result codes of the last one. A device connect rewinds to the first script and sends
 * it. Each response goes to CallExecuteSuccess, which stores the result and sends the next script,
 * and errors go to the CardListener. In sync mode a whole run happens as nested calls.
 */
package com.valvaria.comm.device;

import com.valvaria.comm.PublicStruct.ReturnBase;
import com.valvaria.comm.PublicStruct.Script;
import com.valvaria.comm.PublicStruct.Script_Expect;
import com.valvaria.comm.PublicStruct.Script_Pin;
import com.valvaria.comm.PublicStruct.Script_Result;
import com.valvaria.comm.trade.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class CardBase {
	
	
	/**
	 * Called without a null check on errors and disconnects, so set it before linking.
	 */
	protected CardListener _cardListener;
	
	public void setCardListener(CardListener _cardListener) {
		this._cardListener = _cardListener;
	}
	
	protected String PIN_CODE = "";
	
	

	/**
	 * Position in _scripts, not a script's own index number; it is -1 after ReadCardFinish.
	 */
	protected int _curCmdIndex = 0;
	
	protected List<Script> _scripts = new ArrayList<Script>();
	
	protected boolean _bDeviceSync = false;
	
	protected int OperateType = 0x00;  //0x00 读卡 0x01 充值
	
	
	protected DeviceBase _device;
	
	/// <summary>
	/// 默认构造
	/// </summary>
	/// <param name="device">设备对象</param>
	/// <param name="devicesync">设备接口是否需要同步</param>
	public CardBase(DeviceBase device,boolean devicesync)
	{
		_device = device;
		_bDeviceSync = devicesync;
		
		_device.setDeviceListener(new DeviceListener() {
			
			@Override
			public void OnError(String msg) {
				_isExecuteing = false;
				ReturnBase ret = new ReturnBase();
				ret.setErrorMsg(msg);
				_cardListener.OnError(ret);
			}
			
			@Override
			public void OnExecuteFinish(byte[] Response) {
				CallExecuteSuccess(Response);
			}
			
			@Override
			public void OnDisConnect() {
				_cardListener.OnDisconnect();
			}
			
			@Override
			public void OnConnect() {
				System.out.println("CardBase ***设备**OnConnect****指令数："+_scripts.size());
				_curCmdIndex = 0;
				
				if(_scripts.size()>0)
				ExecuteCurrent();
			}
		});
	}
	

	public void Link()
	{
		_device.LinkTo();
	}
	/// <summary>
	/// 读卡
	/// </summary>
	public void Readcard()
	{
		// Here these only rewind and set OperateType, which picks the finish method called at the
		// end of a run.
		_curCmdIndex = 0;
		OperateType = 0x00;

	}

	public void ReadcardFull()
	{
		_curCmdIndex = 0;
		OperateType = 0x00;

	}
	/// <summary>
	/// 充值
	/// </summary>
	/// <param name="rechargeValue">充值金额</param>
	public void Recharge(String rechargeValue)
	{
		_curCmdIndex = 0;
		OperateType = 0x01;

	}
	/**
	 * Returns the list position of the script with this index number, or -1, which ends the run.
	 */
	private int getScriptByCmdIndex(int cmdIndex)
	{
		for(Script item: _scripts)
		{
			if (item.get_scriptIndex().getIndex() == cmdIndex)
	            return _scripts.indexOf(item);
		}
		
		return -1;
	}
	/// <summary>
	/// 读卡完成
	/// </summary>
	protected void ReadCardFinish()
	{
		_curCmdIndex = -1;
	}
	/// <summary>
	/// 充值完成
	/// </summary>
	protected void RechargeFinish()
	{
		
	}

	
	/**
	 * Blocks a second send while a response is still pending.
	 */
	private boolean _isExecuteing = false;

	/// <summary>
    /// 执行当前命令
    /// </summary>
    private void ExecuteCurrent()
    {
    	if(_isExecuteing)
    		return;
    	
        if (_curCmdIndex >= _scripts.size())
            return;
        
        _isExecuteing = true;
        
        Script curscripts = _scripts.get(_curCmdIndex);

        if (curscripts instanceof Script_Pin)
        {
            ((Script_Pin) curscripts).SetPin(PIN_CODE);
        }
        
        if (_bDeviceSync)
        {
            CallExecuteSuccess( _device.ExecuteCommand(curscripts.get_scriptContenxt().get_V(), true));
        }
        else
            _device.ExecuteCommand(curscripts.get_scriptContenxt().get_V(), false);
    }
	/// <summary>
    /// 获取最终需要返回的脚本
    /// </summary>
    /// <returns></returns>
    protected String GetScriptResult()
    {

        // Hex results of the scripts that have one are joined under tag A3 with their byte count,
        // which is half the hex length. At 255 bytes or more the count is written as FF plus two
        // bytes from intToBytes offset 2; otherwise it is one byte from offset 3.
        if (_scripts.size()>1)
        {
        	String result = "";
        	
        	for(Script item : _scripts){
        		if(item.get_scriptResult()==null)
        			continue;
        		
        		result += item.get_scriptResult().toString();
        	}
        		

            int len = result.length() / 2;

            if (len >= 255)
            {
            	String Lena = DataUtil.bytesToHexString(DataUtil.intToBytes(len), 2,2);
                return "A3" + "FF" + Lena + result;
            }
            

            String Lena = DataUtil.bytesToHexString(DataUtil.intToBytes(len), 3,1);

            return "A3" + Lena + result;
        }
        

        // A single script's result is returned without the A3 wrapper; an empty list makes get(0)
        // throw.
        return _scripts.get(0).get_scriptResult().toString();
        
    }
    //--------------------------------------------------------------------------------------------
    public static boolean isResponseOK(byte[] response,short code)
	{
		int len = response.length;
		
		// Reads the last two bytes as a big-endian status word; masking the low byte stops sign
		// extension, so 90 00 gives (short)0x9000. A response under two bytes throws.
		short value = (short)((response[len-2]<<8) | (response[len-1]&0xff));
		
		return value==code;
	}
	
    /// <summary>
    /// 执行脚本返回的结果
    /// </summary>
    /// <param name="Response"></param>
    private void CallExecuteSuccess(byte[] Response)
    {
    	if (Response == null)
        {
            ReturnBase ret = new ReturnBase();

            ret.setErrorMsg("脚本执行错误:未返回结果");

            _cardListener.OnError(ret);

            return;
        }
    	
    	_isExecuteing = false;
        Script curscripts = _scripts.get(_curCmdIndex);
        
        // Stored as an A2 result with the script's index byte in front, so it is one byte longer
        // than the response.
        byte[] temp = DataUtil.concat(new byte[]{(byte)curscripts.get_scriptIndex().getIndex()}, Response);
        curscripts.set_scriptResult(new Script_Result("A2",(short)temp.length,temp));

        List<Script_Expect> expect = curscripts.get_scriptExpect();
        
        short result = ProcessResult(curscripts.get_scriptIndex().getIndex(), Response);
    	
        System.out.println("------>"+curscripts.get_scriptIndex().getIndex()+"<----->result:"+result);
        
        // The first expectation whose code equals the result decides the step: 0 moves to the next
        // list entry, 0x100 ends the read, and other values jump to the script with that number.
        for(Script_Expect expitem: expect){
        	

            short expectcode = expitem.getResult();
           	//回调下一个脚本
            int nextIndex = expitem.getNextIndex();
            
            
            if(expectcode==result){
            	if(nextIndex==0){
                    _curCmdIndex += 1;
                }
                else if (nextIndex == 0x100) //结束
                {
                    ReadCardFinish();
                }
                else
                {
                    _curCmdIndex = getScriptByCmdIndex(nextIndex); //查找脚本
                }

                // After 0x100 the index is already -1, so this finish call runs as well.
                if(_curCmdIndex==-1||_curCmdIndex>=_scripts.size()){
                	if (OperateType == 0x00) //读卡
                    {
                        ReadCardFinish();
                    }
                    else
                    {
                        RechargeFinish();
                    }
                	return;
                }

                ExecuteCurrent();
                return;
            }
        }
        
        
        // When no expectation matched, %x writes the code as unsigned lowercase hex, so
        // (short)0x9000 gives 9000, and that becomes the error code.
        String s_result = String.format("%x", result);
    	ReturnBase ret = new ReturnBase();
        ret.setErrorCode(s_result);
        ret.setErrorMsg("脚本执行错误:" + s_result);
        
        _cardListener.OnError(ret); //回调异常

    }
    
    
    
	/// <summary>
    /// 处理返回结果，返回实际的处理代码
    /// </summary>
    /// <param name="cmdindex">命令索引</param>
    /// <param name="cmdresults">执行结果</param>
    /// <returns></returns>
    protected short ProcessResult(int cmdindex, byte[] cmdresults)
    {
        // This default maps every response to 0x9000, so only 0x9000 expectations can match.
        return (short)0x9000;
    }

	

}
