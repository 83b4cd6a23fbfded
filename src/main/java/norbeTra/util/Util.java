package norbeTra.util;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Array;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Static helpers for package paths, files and windows.
 */
public class Util
{
	/**
	 * Turns a package name into a resource path ending in a slash, e.g. "a.b.c" gives "a/b/c/".
	 */
	public static String packageToPath(String packageName)
	{
		return packageName.replace('.', '/') + "/";
	}

	/**
	 * Returns the URL of the package folder found on the class path, or null when there is none.
	 */
	public static URL getPackageURL(String packagePath)
	{
		// Only the system class loader is searched, so a package visible only through another
		// loader gives null.
		return ClassLoader.getSystemResource(packagePath);
	}

	/**
	 * Returns the files in the directory whose names match the regular expression, or null when
	 * the directory cannot be listed.
	 */
	public static File[] getFilesInDirectory(File directory, final String regex)
	{
		final java.util.regex.Pattern pattern = java.util.regex.Pattern.compile(regex);
		// find matches anywhere in the name, so "\.class" also matches "X.class.bak" unless the
		// pattern is anchored with $. listFiles gives null when the file is not a directory or
		// cannot be read.
		return directory.listFiles(file -> file.isFile() && pattern.matcher(file.getName()).find());
	}

	/**
	 * Removes the last extension, e.g. "X.class" gives "X".
	 */
	public static String removeFileTypeExtension(String fileName)
	{
		int dot = fileName.lastIndexOf('.');
		// A leading dot counts as the extension's dot: ".hidden" gives "".
		return dot < 0 ? fileName : fileName.substring(0, dot);
	}

	/**
	 * Returns the last extension without its dot, e.g. "a.java" gives "java"; "" when there is none.
	 */
	public static String getFileTypeExtension(String fileName)
	{
		int dot = fileName.lastIndexOf('.');
		// A trailing dot gives "": "a." has dot + 1 equal to the length.
		return dot < 0 ? "" : fileName.substring(dot + 1);
	}

	/**
	 * Null when the file's URI cannot be turned into a URL.
	 */
	public static URL fileToURL(File file)
	{
		try {
			return file.toURI().toURL();
		} catch (MalformedURLException e) {
			return null;
		}
	}

	/**
	 * Centres the window on the screen.
	 */
	public static void centreFrame(Window window)
	{
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = window.getSize();
		// Integer halves; a window wider than the screen gets a negative position, e.g. screen
		// 1920 and window 2000 give x = -40.
		window.setLocation((screen.width - size.width) / 2, (screen.height - size.height) / 2);
	}

	/**
	 * Returns a new array of the same component type holding the first min(length, n) elements.
	 */
	public static Object resizeArray(Object array, int length)
	{
		// The caller casts the result. A larger length leaves the extra slots at the component
		// type's default, null, 0 or false, and a smaller one drops the tail.
		Object resized = Array.newInstance(array.getClass().getComponentType(), length);
		System.arraycopy(array, 0, resized, 0, Math.min(length, Array.getLength(array)));
		return resized;
	}
}
