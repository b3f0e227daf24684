package com.kt.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * 文字列処理関連のutilクラス
 */
public class UtilString {

	/**
	 * tab文字をスペースに置換する。
	 * tabの位置を考慮しつつスペースに置換する。
	 */
	public static String tab2space(String target){
		// A null input comes back as null.
		if(target == null)	return target;
		
		// Each pass replaces only the first tab and rescans, so tabs are expanded left to right.
		// Columns are counted with a full-width character taking 2.
		while(target.indexOf('\t') >= 0){
			int tabPos = target.indexOf('\t');
			int targetLen = target.length();
			String head = target.substring(0,tabPos);
			String tail = tabPos + 1 >= targetLen ? "" : target.substring(tabPos + 1);
			int count = 0;
			
			// tabの位置を取得する。
			
			// 全角と半角の混在を考慮する
			// 全角文字 ... 1文字=2とカウントを追加
			// 半角文字 ... 1文字=1とカウントを追加
			int tabLocation = head.length();
			for(int i=0;i<head.length();i++){
				if(!isHankaku(head.charAt(i)))
					tabLocation++;
			}
			
			// Pads to the next multiple of 8 and always adds at least one space. A head of "abc"
			// (3 columns) gets 5 spaces; a head at column 8 gets 8.
			count = 8 - tabLocation % 8;
			for(int i=0;i<count;i++){
				head += " ";
			}
			target = head + tail;
		}
		return target;
	}

	/**
	 * MD5文字列取得
	 * <ブロック>
	 * 	MDを取得.取得先：String target<br>
	 * </ブロック>
	 */
	public static String getMd5(String target){
		String ret = null;

		try{
			StringBuffer ans = new StringBuffer();
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes() uses the platform default charset, so the digest of non-ASCII text
			// depends on that charset.
			byte[] org = target.getBytes();
			md.update(org, 0, org.length);
			byte[] data = md.digest();
			for (int i=0; i < data.length; i++) {
				// Turns the signed byte into 0..255, so -1 becomes 255, which is "ff".
				int d = (data[i] >= 0) ? (int)data[i] : 256+data[i];
				// A single hex digit is padded so each byte gives exactly two characters, 32 in
				// all.
				if(d<16) ans.append("0");
				ans.append(Integer.toHexString(d));
			}

			ret = ans.toString();
		}catch(Exception e){
			// On any failure, including a null target, the stack trace is printed and null is
			// returned.
			e.printStackTrace();
		}

		return ret;
	}

	private static final char[] ZENKAKU_TABLE = {
			'０', '１', '２', '３', '４', '５', '６', '７', '８', '９' };

	/**
	 * 半角数字を全角数字(ピリオドNG)に変換する。
	 *
	 * @param target 文字列
	 */
	public static String getZenkakuNumberExPeriod(String target){
		// target must not be null. Only ASCII 0-9 are mapped; every other character, including
		// '.', is copied unchanged.
		char[] dst = new char[target.length()];
		for(int i=0; i<target.length(); i++){
			char ch = target.charAt(i);
			if(ch >= '0' && ch <= '9'){
				ch = ZENKAKU_TABLE[(ch - '0')];
			}
			dst[i] = ch;
		}
		return new String(dst);
	}

	/**
	 * Half-width katakana and everything below 127 count as half-width. Everything else counts as
	 * full-width and takes two columns in tab2space.
	 */
	public static boolean isHankaku(char target){
		boolean ret = false;

		// 半角カタカナか
		if(isHankakuKana(target))	ret=true;
		else{
			// 半角英字記号か
			if ( target < 127 ) {
				ret=true;
			}
		}
		return ret;
	}

	/**
	 * 半角カタカナかを判断して返す。
	 *
	 * @param		target
	 * @return		true		半角カタカナ
	 * 				false		半角カタカナ以外
	 */

	public static boolean isHankakuKana(char target){

		// 0xFF60 is excluded, so the accepted range is 0xFF61..0xFF9F inclusive.
		if(target > 0xFF60 && target <= 0xFF9F){
			return true;
		}
		else{
			return false;
		}
	}

	/**
	 * 全角カタカナかを判断して返す。
	 *
	 * @param		target
	 * @return		true		全角カタカナ
	 * 				false		全角カタカナ以外
	 */

	public static boolean isZenkakuKana(char target){

		// Accepts 0x30A1..0x30F4 inclusive.
		if(target > 0x30A0 && target <= 0x30F4){
			return true;
		}
		else{
			return false;
		}
	}

	/**
	 * ひらがな(全角)かを判断して返す。
	 *
	 * @param		target
	 * @return		true		ひらがな
	 * 				false	ひらがな以外
	 */

	public static boolean isFullHiraKana(char target){

		// Accepts 0x3041..0x3094 inclusive.
		if(target > 0x3040 && target <= 0x3094){
			return true;
		}
		else{
			return false;
		}
	}
	/***
	 * 半角数字かを判断
	 * @param target
	 * @return
	 */
	public static boolean isHankakuSuuji(char target){

		if(target >= '0' && target <= '9'){
			return true;
		}
		else{
			return false;
		}
	}
	/***
	 * 全角数字かを判断
	 * @param target
	 * @return
	 */
	public static boolean isZenkakuSuuji(char target){

		if(target >= 0xFF10 && target <= 0xFF19){
			return true;
		}
		else{
			return false;
		}
	}

	public static boolean isEnableEncChar(char chr,String enc){
		return isEnableEncChar(Character.toString(chr), enc);
	}

	/**
	 * 指定のエンコードに於いて、特定文字が有効な文字かどうかを判断する。
	 * @param word
	 * @param enc
	 * @return true:有効な文字
	 * 		false:無効な文字
	 */
	public static boolean isEnableEncChar(String word,String enc){
		try{
			// Returns true when encoding and then decoding gives back the same text, compared
			// without regard to case. An unknown encoding name returns false.
			return word.equalsIgnoreCase(new String(word.getBytes(enc), enc));
		}catch(UnsupportedEncodingException n){
			n.printStackTrace();
			return false;
		}
	}

	/**
	 * 指定のString同士を比較する。
	 * nullとnullは同じ
	 * "a"と"a"は同じ
	 * "a"と"A"は同じ
	 * "a"と"b"は違う
	 * @param src 入力ソース
	 * @param dst 比較ソース
	 * @return true:違う false:同じ
	 */
	public static boolean isDiff(String src, String dst){
		return isDiff(src, dst, false);
	}

	/**
	 * 指定のString同士を比較する。
	 * nullとnullは同じ
	 * "a"と"a"は同じ
	 * "a"と"A"はフラグが有効の時のみ違う
	 * "a"と"b"は違う
	 * @param src 入力ソース
	 * @param dst 比較ソース
	 * @param sensitive 大文字/小文字を区別(true:区別,false:区別しない)
	 * @return true:違う false:同じ
	 */
	public static boolean isDiff(String src, String dst, boolean sensitive){
		// If exactly one side is null, they are different.
		if(src == null ^ dst == null)
			return true;

		// Both are null here, so they are the same.
		if(src == null)
			return false;

		if(sensitive){
			return !src.equals(dst);
		}else
			return !src.equalsIgnoreCase(dst);
	}

	/**
	 * 指定のString[]同士を比較する。
	 * @param src 入力ソース
	 * @param dst 比較ソース
	 * @return true:違う false:同じ
	 */
	public static boolean isDiff(String[] src, String[] dst){
		return isDiff(src, dst, false);
	};

	/**
	 * 指定のString[]同士を比較する。
	 * @param src 入力ソース
	 * @param dst 比較ソース
	 * @param sensitive 大文字/小文字を区別(true:区別,false:区別しない)
	 * @return true:違う false:同じ
	 */
	public static boolean isDiff(String[] src, String[] dst, boolean sensitive){
		if(src == null ^ dst == null)
			return true;

		if(src == null)
			return false;

		// Arrays of different length are different. Otherwise elements are compared pairwise, with
		// null elements handled as in the String version.
		if(src.length != dst.length){
			return true;
		}

		for(int i=0; i<src.length; i++){
			if(isDiff(src[i],dst[i], sensitive)){
				return true;
			}
		}

		return false;
	}

	/**
	 * Any character other than '1' counts as 0, and an empty string gives 0. For example, "1011"
	 * gives 11.
	 */
	public static int bin2dec(String base){
		int ret = 0;

		for(int i=0; i<base.length(); i++){
			// LSB->MSBの順に2のべき乗を実行し、その値が1であればretに足す
			if(base.charAt(base.length()-i-1) == '1'){
				ret += Math.pow(2, i);
			}
		}

		return ret;
	}
}
