package com.d.e.e;

public final class TableCipher {
    public static final Object lock;
    public static int stateA;
    public static int stateB;
    public static int stateC;

    static {
        lock = new Object();
    }

    public static int transform(int input) {
        int inputByte0 = input >>> 24;           // byte 0 as column index
        int inputByte1 = (input >>> 16) & 0xFF;  // byte 1 as column index
        int inputByte2 = (input >>> 8) & 0xFF;   // byte 2 as column index

        int inputByte3 = input & 0xFF;   // byte 3 as column index
        int[][] table = Request.NetworkError.valueOf;

        int result = table[0][inputByte0];                              // sum of the first two lookups,
        result = result + table[1][inputByte1] ^ table[2][inputByte2];  // xored with the third,
        result = result + table[3][inputByte3];                         // plus the fourth

        return result;
    }

    public static void reverse(int[] array) {
        for (int i = 0; i < array.length / 2; i++) {
            int j = array.length - i - 1;
            int tmp = array[i];
            array[i] = array[j];
            array[j] = tmp;
        }
    }
}
