/*
 * File and folder helpers that print I/O errors instead of throwing them. The path copy only opens
 * the source and hands the stream to the stream copy, which reads 1 KB chunks and closes both
 * streams; folder deletion recurses to empty each directory before removing it.
 */
package com.bramerix.itravel.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

/**
 * <p>
 * Title: FileOperate.java
 * </p>
 * 
 * <p>
 * Description:文件及文件夹操作。出错时打印异常，不抛出受检异常。
 * </p>
 *
 */
public class FileOperate {

	/**
	 * 新建文件夹（含上级目录），已存在时不做任何事。
	 */
	public static void newFolder(String folderPath) {
		File folder = new File(folderPath);
		if (!folder.exists()) {
			folder.mkdirs();
		}
	}

	/**
	 * 把输入流写入文件 newPath（覆盖），写完后关闭输入流。
	 */
	public static void copyFile(InputStream in, String newPath) {
		// Kept null until the output opens, so the finally block closes it only if it was created.
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(newPath);
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// The input is closed here even when the copy fails, so the caller gives up
				// ownership of the stream it passes in.
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 复制文件 oldPath 到 newPath（覆盖）。源文件不存在时不做任何事。
	 */
	public static void copyFile(String oldPath, String newPath) {
		File oldFile = new File(oldPath);
		if (oldFile.exists()) {
			try {
				copyFile(new FileInputStream(oldFile), newPath);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 删除文件夹及其中所有内容。
	 */
	public static void delFolder(String folderPath) {
		delete(new File(folderPath));
	}

	/**
	 * Children go first because a directory must be empty before File.delete can remove it;
	 * listFiles returns null for a plain file, which ends the recursion.
	 */
	private static void delete(File file) {
		File[] files = file.listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				delete(files[i]);
			}
		}
		file.delete();
	}

	/**
	 * 读取整个文件的内容（UTF-8）。文件不存在或读取失败时返回 ""。
	 */
	public static String ReadData(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return "";
		}
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// Decoding happens once after all bytes are gathered, so a multi-byte UTF-8 character
			// split across two 1 KB reads still comes out whole.
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 在文件末尾追加一行 text（文件不存在时新建）。
	 */
	public static void WriteData(String path, String text) {
		FileWriter writer = null;
		try {
			// The true flag opens the file in append mode, so each call adds its text plus CRLF
			// after what is already there.
			writer = new FileWriter(path, true);
			writer.write(text + "\r\n");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 把文件 oldPath 改名为 newPath，newPath 已存在时先删除它。
	 */
	public static void reNameFile(String oldPath, String newPath) {
		File oldFile = new File(oldPath);
		File newFile = new File(newPath);
		if (newFile.exists()) {
			newFile.delete();
		}
		oldFile.renameTo(newFile);
	}
}
