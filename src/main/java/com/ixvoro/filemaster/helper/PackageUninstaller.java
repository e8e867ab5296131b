/*
 * Asks the system to uninstall a package by starting an ACTION_DELETE intent on its package: URI.
 * Any exception thrown while building or starting it is caught, so a failure is silent.
 */
package com.ixvoro.filemaster.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PackageUninstaller {

      public static void uninstallPackage(Context context, String pkg) {
          Uri packageUri;
          try {
              packageUri = Uri.fromParts("package", pkg, null);
              if (packageUri != null) {
                  Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
                  uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  context.startActivity(uninstallIntent);
              }
          } catch (Exception e) {
              return;
          }
      }
  }
