/*
 * Unpacks a plaintext APDU reply held in WJVariables.gble_rec_valid_data into
 * WJVariables.gTransMingwenCommand, joining every APDU's bytes into b_apdudata.
 */
package aldaria.etc.obu.service;

public class WJDataAnalysis {

	
    /**
     * Content[0] goes to b_whichapdu; then each length byte L at offset is followed by L APDU
     * bytes, and offset advances by L + 2, so the byte after each APDU is passed over. Returns -1
     * if Length is 3 or less or a length is negative or overruns Length, Content or b_apdudata,
     * else 0. Example: Length 8, Content 00 03 a b c x 01 d copies a b c, moves offset to 6,
     * copies d, moves offset to 9 and returns 0 with b_len 4.
     */
    public static int Decode_PROG_TransMingwenCommand()// APDU列表 + (APDU长度 + APDU :内容)
    {
        int offset, dataIndex;
        byte apduLen;
        
        // Reset so b_len counts only this reply's APDUs.
        WJVariables.gTransMingwenCommand.b_len = 0;
        if (WJVariables.gble_rec_valid_data.Length > 3) {
            WJVariables.gTransMingwenCommand.cmdLength = WJVariables.gble_rec_valid_data.Length; // 帧长
            WJVariables.gTransMingwenCommand.b_whichapdu = WJVariables.gble_rec_valid_data.Content[0]; // APDU列表
            offset = 1;
            dataIndex = 0;
            while (true) {
                if (WJVariables.gble_rec_valid_data.Length > offset)// 判断是否完成解析
                {
                    if (offset >= WJVariables.gble_rec_valid_data.Content.length) {
                        return -1;
                    }
                    apduLen = WJVariables.gble_rec_valid_data.Content[offset];
                    // apduLen is a signed byte, so length bytes from 0x80 to 0xFF read as negative
                    // and are rejected.
                    if (apduLen < 0
                            || offset + 1 + apduLen > WJVariables.gble_rec_valid_data.Length
                            || offset + 1 + apduLen > WJVariables.gble_rec_valid_data.Content.length
                            || dataIndex + apduLen > WJVariables.gTransMingwenCommand.b_apdudata.length) {
                        return -1;
                    }
                    WJVariables.gTransMingwenCommand.b_len += apduLen;
                    System.arraycopy(WJVariables.gble_rec_valid_data.Content, offset + 1, WJVariables.gTransMingwenCommand.b_apdudata, dataIndex, apduLen);
                    // 偏移按当前APDU长度apduLen推进
                    offset += apduLen + 2;
                    dataIndex += apduLen;
                    if (WJVariables.gble_rec_valid_data.Length - offset >= 0) {
                        continue;
                    }
                }
                return 0;
            }
        }
        return -1;
    }
}
