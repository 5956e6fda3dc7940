package com.bramerix.itravel.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Joins the pieces of the bundled timetable back into one file. The pieces are named
 * train.db.001, train.db.002, ... and are joined in name order into train.db in the same folder.
 */
public class Combination {

	public static final String PIECE_PREFIX = Constant.DB_TRAIN_NAME + ".";

	private String folder;// 分割文件所在目录
	private List<File> pieces = new ArrayList<File>();// 按顺序排列的分割文件

	/**
	 * 获取目录下的分割文件
	 * @param folder 分割文件所在目录
	 */
	public void getFileAttribute(String folder) {
		this.folder = folder;
		pieces.clear();
		File[] files = new File(folder).listFiles();
		if (files == null) {
			return;
		}
		Arrays.sort(files);
		for (File file : files) {
			if (file.isFile() && file.getName().startsWith(PIECE_PREFIX)) {
				pieces.add(file);
			}
		}
	}

	/**
	 * 把分割文件依次合并为目录下的train.db
	 */
	public void CombFile() throws IOException {
		OutputStream out = new FileOutputStream(new File(folder, Constant.DB_TRAIN_NAME));
		try {
			byte[] buffer = new byte[8192];
			for (File piece : pieces) {
				InputStream in = new FileInputStream(piece);
				try {
					int len;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
				} finally {
					in.close();
				}
			}
		} finally {
			out.close();
		}
	}

}
