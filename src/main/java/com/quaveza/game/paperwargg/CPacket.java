/*
 * Builds and parses game packets in one fixed 10240-byte buffer that writers and readers share. A
 * sender calls Create with a function code, appends values with the MP* methods at the cursor
 * m_pCP, and then calls End. End scrambles everything after the 5-byte header and fills in the
 * size, checksum and both scramble counts, after which GetPacket returns a copy. A receiver passes
 * raw bytes to Set, which checks the header, unscrambles through Decode and leaves the payload at
 * offset 0 for the GP* readers. Every multi-byte value is little-endian.
 */
package com.quaveza.game.paperwargg;

import android.content.Context;
import android.provider.Settings;

import java.util.Random;

public class CPacket {
    /**
     * Mirror of the 5-byte header: Set fills it from incoming bytes, and End fills it before
     * copying it into the buffer.
     */
    private PacketHeader stPacketHeader;
    private byte[] m_pBuff;
    /**
     * Left-rotation applied to each payload byte: 1 to 7 when InitSecret picks it, 0 to 7 when Set
     * accepts it from a packet.
     */
    private byte m_byBitCount;
    /**
     * How many bytes each 8-byte block is rotated left by, with the same ranges as m_byBitCount.
     */
    private byte m_byBlockCount;
    private short m_wBuffSize;
    /**
     * Payload length after Set (total minus 5), but total length after End; the GP* size checks
     * read this value.
     */
    private short m_wPacketSize;
    /**
     * Last usable offset before the header size is subtracted: 10240 - 5 = 10235.
     */
    private short m_pEnd;
    /**
     * Shared cursor: the write position while building, the total packet length when Encode or
     * Decode runs, and the read position after Set.
     */
    private short m_pCP;
    private final int MAX_BUFF = 10240;
    private final int MAX_SHIFT = 8;
    private final int DEF_CHECKSUM = 0x70;
    public class PacketHeader {
        public short wSize = 0;
        public byte byChkSum = DEF_CHECKSUM;
        public byte byBitCount = 0;
        public byte byBlockCount = 0;

        /**
         * Layout is 2 bytes of size, then checksum, bit count and block count, one byte each.
         */
        public int length() {
            return 5;
        }

        /**
         * Writes only the size and checksum at the cursor and advances it by 3; the two count
         * bytes are not written.
         */
        public void setBuff(short wSize) {
            copyShort(m_pBuff, wSize, m_pCP);
            m_pCP += 2;
            m_pBuff[m_pCP] = byChkSum;
            m_pCP += 1;
        }
    }

    public CPacket() {
        stPacketHeader = new PacketHeader();
        m_pBuff = new byte[MAX_BUFF];
        m_byBitCount = 0;
        m_byBlockCount = 0;
        m_wBuffSize = (short)m_pBuff.length;
        m_wPacketSize = 0;
        m_pEnd = (short)(MAX_BUFF - stPacketHeader.length());
        m_pCP = 0;
    }

    public boolean InitSecret() {
        Random random = new Random(System.currentTimeMillis());
        // nextInt(10000) is never negative, so the modulo gives 0..7, and a zero is raised to 1,
        // so the rotation is never a no-op.
        m_byBitCount = (byte)(Math.abs(random.nextInt(10000)) % MAX_SHIFT);
        if (m_byBitCount == 0)
            m_byBitCount++;

        random = new Random(System.currentTimeMillis());
        m_byBlockCount = (byte)(Math.abs(random.nextInt(10000)) % MAX_SHIFT);
        if (m_byBlockCount == 0)
            m_byBlockCount++;

        return true;
    }

    // Scrambles the payload: bit shift and inversion per byte, then rotation of each 8-byte block
    public void Encode() {
        // Here m_pCP must hold the total length, so the payload is the m_pCP - 5 bytes after the
        // header.
        byte[] pData = new byte[m_pCP - stPacketHeader.length()];
        ZeroMemory(pData, m_pCP - stPacketHeader.length());
        System.arraycopy(m_pBuff, stPacketHeader.length(), pData, 0, (m_pCP - stPacketHeader.length()));

        byte[] block = new byte[MAX_SHIFT];
        int size = m_pCP - stPacketHeader.length();

        for (int i = 0; i < size; i++) {
            // Rotates the byte left inside 8 bits and then inverts it: 0x81 with a count of 1
            // becomes 0x102, then low 0x02 OR carry 0x01 = 0x03, and inverted that is 0xFC.
            short temp = (short)((pData[i] & 0xFF) << m_byBitCount);
            pData[i] = (byte)temp;
            temp >>= MAX_SHIFT;
            pData[i] |= temp;
            pData[i] ^= 0xFF;
        }

        // Each full block moves its first m_byBlockCount bytes to the end: with a count of 3,
        // ABCDEFGH becomes DEFGHABC.
        for (int i = 0; i < (size / MAX_SHIFT); i++) {
            System.arraycopy(pData, (i * MAX_SHIFT + m_byBlockCount), block, 0, (MAX_SHIFT - m_byBlockCount));
            System.arraycopy(pData, (i * MAX_SHIFT), block, (MAX_SHIFT - m_byBlockCount), m_byBlockCount);
            System.arraycopy(block, 0, pData, (i * MAX_SHIFT), MAX_SHIFT);
        }

        // A payload is rotated as a whole only when it is shorter than 8 bytes and longer than the
        // block count; in longer payloads the trailing size % 8 bytes keep their order.
        if (size > m_byBlockCount && size < MAX_SHIFT) {
            System.arraycopy(pData, m_byBlockCount, block, 0, (size - m_byBlockCount));
            System.arraycopy(pData, 0, block, (size - m_byBlockCount), m_byBlockCount);
            System.arraycopy(block, 0, pData, 0, size);
        }

        System.arraycopy(pData, 0, m_pBuff, stPacketHeader.length(), size);
    }

    // Reverses Encode and moves the payload to the start of the buffer
    public void Decode() {
        byte[] pData = new byte[m_pCP - stPacketHeader.length()];
        ZeroMemory(pData, (m_pCP - stPacketHeader.length()));
        System.arraycopy(m_pBuff, stPacketHeader.length(), pData, 0, (m_pCP - stPacketHeader.length()));
        int size = m_pCP - stPacketHeader.length();

        byte[] block = new byte[MAX_SHIFT];

        // Rotates each full block right by the same count, which undoes the left rotation in
        // Encode.
        for (int i = 0; i < (size / MAX_SHIFT); i++) {
            System.arraycopy(pData, (i * MAX_SHIFT), block, 0, MAX_SHIFT);
            System.arraycopy(block, (MAX_SHIFT - m_byBlockCount), pData, (i * MAX_SHIFT), m_byBlockCount);
            System.arraycopy(block, 0, pData, (i * MAX_SHIFT + m_byBlockCount), (MAX_SHIFT - m_byBlockCount));
        }

        if (size > m_byBlockCount && size < MAX_SHIFT) {
            System.arraycopy(pData, 0, block, 0, size);
            System.arraycopy(block, (size - m_byBlockCount), pData, 0, m_byBlockCount);
            System.arraycopy(block, 0, pData, m_byBlockCount, (size - m_byBlockCount));
        }

        // Builds a mask of the low m_byBitCount bits, so a count of 3 gives 0x07.
        byte flag = 0x00;
        for (int i = 0; i < m_byBitCount; i++)
            flag = (byte)((flag << 0x01) | 0x01);

        // Inverts and then rotates right: 0xFC with a count of 1 inverts to 0x03, 0x03 >> 1 =
        // 0x01, and the low bit moved to the top adds 0x80, giving 0x81.
        for (int i = 0; i < size; i++) {
            pData[i] ^= 0xFF;
            short temp = (short)(pData[i] & flag);
            pData[i] = (byte)((pData[i] & 0xFF) >> m_byBitCount);
            temp <<= (MAX_SHIFT - m_byBitCount);
            pData[i] |= temp;
        }

        // The payload overwrites the header at offset 0, so the readers start at the function code
        // written by MPH.
        m_pCP = 0x00;
        System.arraycopy(pData, 0, m_pBuff, 0, size);
    }

    public byte GetBitCount() {
        return m_byBitCount;
    }

    public byte GetBlockCount() {
        return m_byBlockCount;
    }

    public short GetBufferSize() {
        return m_wBuffSize;
    }

    public byte[] GetPacket() {
        // Reads the total length from the first two bytes, so this is meaningful only after End
        // has written them.
        short size = copyShort(m_pBuff, 0);
        byte[] copy = new byte[size];
        System.arraycopy(m_pBuff, 0, copy, 0, size);
        return copy;
    }

    /**
     * This equals the total packet length only while building or right after End.
     */
    public short GetPacketSize() {
        return m_pCP;
    }

    public boolean Set(byte[] pData) {
        m_pCP = 0;

        if (pData == null || pData.length < stPacketHeader.length())
            return false;

        stPacketHeader.wSize = copyShort(pData, m_pCP); //packet size
        stPacketHeader.byChkSum = pData[2]; //check sum
        stPacketHeader.byBitCount = pData[3]; //bit size
        stPacketHeader.byBlockCount = pData[4]; //block size
        // Decode takes the payload length from m_pCP, so m_pCP is set to the total size here and
        // then reset to 0 before returning.
        m_pCP += stPacketHeader.wSize;

        if (stPacketHeader.byChkSum != DEF_CHECKSUM)
            return false;

        // A size whose top bit is set reads as a negative short and fails the lower bound.
        if (stPacketHeader.wSize < stPacketHeader.length() || stPacketHeader.wSize > pData.length || stPacketHeader.wSize > MAX_BUFF)
            return false;

        if (stPacketHeader.byBitCount < 0 || stPacketHeader.byBitCount >= MAX_SHIFT)
            return false;

        if (stPacketHeader.byBlockCount < 0 || stPacketHeader.byBlockCount >= MAX_SHIFT)
            return false;

        m_byBitCount = stPacketHeader.byBitCount;
        m_byBlockCount = stPacketHeader.byBlockCount;
        m_wPacketSize = (short)(stPacketHeader.wSize - stPacketHeader.length());

        System.arraycopy(pData, 0, m_pBuff, 0, stPacketHeader.wSize);
        Decode();

        m_pCP = 0;
        return true;
    }

    public void Create(short wHeader) {
        m_pCP = 0;

        // Always true, since the cursor was just zeroed.
        if (m_pCP <= 0) {
            InitSecret();

            // The payload starts after the header, and its first field is the 2-byte function
            // code.
            m_pCP = (short)stPacketHeader.length();
            MPH(wHeader);
        }
    }

    public void End() {
        if (m_pCP > 0) {
            Encode();

            stPacketHeader.byChkSum = DEF_CHECKSUM;
            stPacketHeader.byBitCount = m_byBitCount;
            stPacketHeader.byBlockCount = m_byBlockCount;
            // wSize counts the header plus the payload.
            stPacketHeader.wSize = GetPacketSize();

            m_wPacketSize = stPacketHeader.wSize;
            copyShort(m_pBuff, stPacketHeader.wSize, 0);
            m_pBuff[2] = stPacketHeader.byChkSum;
            m_pBuff[3] = stPacketHeader.byBitCount;
            m_pBuff[4] = stPacketHeader.byBlockCount;
        }
    }

    public void MPH(short func) {
        copyShort(m_pBuff, func, m_pCP);
        m_pCP += 2;
    }

    public void MPB(byte val) {
        m_pBuff[m_pCP] = val;
        m_pCP++;
    }

    public void MPBS(byte[] val) {
        for (int i = 0; i < val.length; i++) {
            m_pBuff[m_pCP] = val[i];
            m_pCP++;
        }
    }

    public void MPC(char val) {
        copyChar(m_pBuff, val, m_pCP);
        m_pCP += 2;
    }

    public void MPW(short val) {
        copyShort(m_pBuff, val, m_pCP);
        m_pCP += 2;
    }

    public void MPI(int val) {
        copyInt(m_pBuff, val, m_pCP);
        m_pCP += 4;
    }

    public void MPDOU(double val) {
        copyDouble(m_pBuff, val, m_pCP);
        m_pCP += 8;

    }

    /**
     * Overwrites the size field at offset 0 directly, without moving the cursor.
     */
    public void MPHS(short len) {
        copyShort(m_pBuff, len, 0);
    }

    // Readers return 0 when the packet is shorter than the requested value
    public short GPH() {
        short result = 0;
        // The check compares against the whole payload length, not against the bytes left after
        // m_pCP.
        if ((m_wPacketSize - 1) >= 0) {
            result = copyShort(m_pBuff, m_pCP);
            m_pCP += 2;
        }
        return result;
    }

    public byte GPB() {
        byte result = 0;
        if ((m_wPacketSize - 1) >= 0) {
            result = m_pBuff[m_pCP];
            m_pCP++;
        }

        return result;
    }

    public char GPC() {
        char result = 0;
        if ((m_wPacketSize - 2) >= 0) {
            result = copyChar(m_pBuff, m_pCP);
            m_pCP += 2;
        }

        return result;
    }

    public short GPW() {
        short result = 0;
        if ((m_wPacketSize - 2) >= 0) {
            result = copyShort(m_pBuff, m_pCP);
            m_pCP += 2;
        }

        return result;
    }

    public int GPI() {
        int result = 0;
        if ((m_wPacketSize - 4) >= 0) {
            result = copyInt(m_pBuff, m_pCP);
            m_pCP += 4;
        }

        return result;
    }

    /**
     * Always returns 0 and does not move the cursor.
     */
    public int GPHS() {
        return 0;
    }

    public double GPDOU() {
        double result = 0;

        if ((m_wPacketSize - 8) >= 0) {
            result = copyDouble(m_pBuff, m_pCP);
            m_pCP += 8;
        }

        return result;
    }

    /**
     * Returns 1 after copying len bytes and advancing the cursor, or 0 with nothing copied.
     */
    public int GPS(byte[] buf, int len) {
        if ((m_wPacketSize - len) >= 0) {
            System.arraycopy(m_pBuff, m_pCP, buf, 0, len);
            m_pCP += len;
            return 1;
        }
        return 0;
    }

    /**
     * Stores only the low byte of each char.
     */
    public void MPS(char[] buf, int len) {
        for (int i = 0; i < len; i++)
            m_pBuff[m_pCP + i] = (byte)buf[i];
        m_pCP += len;
    }

    public void ZeroMemory(byte[] pData, int size) {
        for (int i = 0; i < size; i++)
            pData[i] = 0;
    }

    // Little-endian helpers
    void copyChar(byte[] data, char val, int idx) {
        data[idx] = (byte)(val & 0x00FF);
        data[idx + 1] = (byte)((val >> 8) & 0x00FF);
    }

    /**
     * The high byte is sign-extended, but the cast to char keeps just 16 bits, so the value comes
     * out right.
     */
    char copyChar(byte[] data, int idx) { return (char)((data[idx + 1] << 8) + (data[idx] & 0x00FF)); }

    void copyShort(byte[] data, short val, int idx) {
        data[idx] = (byte)(val & 0x00FF);
        data[idx + 1] = (byte)((val >> 8) & 0x00FF);
    }

    short copyShort(byte[] data, int idx) { return (short)((data[idx + 1] << 8) + (data[idx] & 0x00FF)); }

    void copyInt(byte[] data, int val, int idx) {
        data[idx] = (byte)(val & 0x00FF);
        data[idx + 1] = (byte)((val >> 8) & 0x00FF);
        data[idx + 2] = (byte)((val >> 16) & 0x00FF);
        data[idx + 3] = (byte)((val >> 24) & 0x00FF);
    }

    int copyInt(byte[] data, int idx) { return ((data[idx + 3] << 24) + ((data[idx + 2] & 0x00FF) << 16) + ((data[idx + 1] & 0x00FF) << 8) + (data[idx] & 0x00FF)); }

    /**
     * The cast (long)val drops the fraction, so 3.75 is stored as 3, and GPDOU returns that
     * integer as a double.
     */
    void copyDouble(byte[] data, double val, int idx) {
        data[idx] = (byte)((long)val & 0x00FF);
        data[idx + 1] = (byte)(((long)val >> 8) & 0x00FF);
        data[idx + 2] = (byte)(((long)val >> 16) & 0x00FF);
        data[idx + 3] = (byte)(((long)val >> 24) & 0x00FF);
        data[idx + 4] = (byte)(((long)val >> 32) & 0x00FF);
        data[idx + 5] = (byte)(((long)val >> 40) & 0x00FF);
        data[idx + 6] = (byte)(((long)val >> 48) & 0x00FF);
        data[idx + 7] = (byte)(((long)val >> 56) & 0x00FF);
    }

    double copyDouble(byte[] data, int idx) { return (((long) data[idx + 7] << 56) + (((long) data[idx + 6] & 0x00FF) << 48) + (((long) data[idx + 5] & 0x00FF) << 40) + (((long) data[idx + 4] & 0x00FF) << 32) + (((long) data[idx + 3] & 0x00FF) << 24) + (((long) data[idx + 2] & 0x00FF) << 16) + (((long) data[idx + 1] & 0x00FF) << 8) + ((long) data[idx] & 0x00FF)); }

    public String getPhoneID(Context context) {
        // Reads the device's Android ID string from Settings.Secure.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public byte getPhoneIDLength(Context context) {
        // The cast keeps only the low 8 bits of the length.
        return (byte)getPhoneID(context).length();
    }
}
