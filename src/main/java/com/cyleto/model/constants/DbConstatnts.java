/*
 * Shared string constants: a folder name, a printer label, a date-time pattern and SEC_KEY.
 */
package com.cyleto.model.constants;

public interface DbConstatnts {
  String DB_FOLDER_NAME = "TeaWizard";
  String THERMAL_PRINTER = "THERMAL_PRINTER";
  String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
  String SEC_KEY =
      "<SEC_KEY>";
}
