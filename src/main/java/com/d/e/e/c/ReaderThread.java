package com.d.e.e.c;

import android.text.AndroidCharacter;
import android.view.ViewConfiguration;

import com.d.e.e.DecodeState;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

final class ReaderThread extends Thread {
	private static char modulus;                 // table width
	private static int resultStep;
	private static int step = 1;
	private static char[] table;
	static {
		modulus = '\u0001';
		table = new char[] {
				'\u3590'
		};
	}
	private final StringBuilder builder;         // the output buffer
	private final BufferedReader reader;         // reads the wrapped stream line by line

	public ReaderThread(InputStream inputStream) {
		this.reader = new BufferedReader(new InputStreamReader(inputStream));
		this.builder = new StringBuilder();
	}

	/**
	 * Decodes the string pair-wise through the lookup table, then masks every char.
	 */
	private static String decode(int length, String raw, byte offset) {
		char[] input = raw.toCharArray();
		synchronized (DecodeState.lock) {
			char[] table = ReaderThread.table;
			char modulus = ReaderThread.modulus;
			char[] result = new char[length]; // buffer to write the result into
			int pairLength;

			if (length % 2 != 0) {        // handle odd length input
				pairLength = length - 1;
				result[pairLength] = (char) (input[pairLength] - offset);
			} else {
				pairLength = length;
			}
			if (pairLength > 1) {
				DecodeState.index = 0;
				while (DecodeState.index < pairLength) {
					DecodeState.char1 = input[DecodeState.index];
					DecodeState.char2 = input[DecodeState.index + 1];

					if (DecodeState.char1 == DecodeState.char2) {
						result[DecodeState.index] = (char) (DecodeState.char1 - offset);
						result[DecodeState.index + 1] = (char) (DecodeState.char2 - offset);
					} else {
						DecodeState.row1 = DecodeState.char1 / modulus;
						DecodeState.col1 = DecodeState.char1 % modulus;
						DecodeState.row2 = DecodeState.char2 / modulus;
						DecodeState.col2 = DecodeState.char2 % modulus;

						if (DecodeState.col1 == DecodeState.col2) {
							DecodeState.row1 = (DecodeState.row1 + modulus - 1) % modulus;
							DecodeState.row2 = (DecodeState.row2 + modulus - 1) % modulus;
							int first = DecodeState.row1 * modulus + DecodeState.col1;
							int second = DecodeState.row2 * modulus + DecodeState.col2;
							result[DecodeState.index] = table[first];
							result[DecodeState.index + 1] = table[second];
						} else if (DecodeState.row1 == DecodeState.row2) {
							DecodeState.col1 = (DecodeState.col1 + modulus - 1) % modulus;
							DecodeState.col2 = (DecodeState.col2 + modulus - 1) % modulus;
							int first = DecodeState.row1 * modulus + DecodeState.col1;
							int second = DecodeState.row2 * modulus + DecodeState.col2;
							result[DecodeState.index] = table[first];
							result[DecodeState.index + 1] = table[second];
						} else {
							int first = DecodeState.row1 * modulus + DecodeState.col2;
							int second = DecodeState.row2 * modulus + DecodeState.col1;
							result[DecodeState.index] = table[first];
							result[DecodeState.index + 1] = table[second];
						}
					}
					DecodeState.index += 2;
				}
			}
			// mask every char of the result, including the odd trailing one
			for (int i = 0; i < length; i++) {
				result[i] ^= 0x359A;
			}
			return new String(result);
		}
	}

	public final String getResult() {
		resultStep = (step + 67) % 128;
		String result = builder.toString();
		step = (resultStep + 109) % 128;
		return result;
	}

	@Override
	public final void run() {
		try {
			String line;
			while ((line = reader.readLine()) != null)
				builder.append(line).append(decode((ViewConfiguration.getTouchSlop() >> 8) + 1, "", (byte) (AndroidCharacter.getMirror('0') + 46)));
			reader.close();
			step = (resultStep + 119) % 128;
		} catch (IOException exception) {
			// reading stops on an I/O error
		}
	}
}
