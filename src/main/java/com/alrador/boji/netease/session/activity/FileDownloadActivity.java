/*
 * Empty class with no fields or methods; it declares only the type name.
 */
package com.alrador.boji.netease.session.activity;

public class FileDownloadActivity {
}
