// Stand-in for codbking's DateType: which wheels the date picker shows. The app uses year, month,
// day, hour and minute.
package com.codbking.widget.bean;

public enum DateType {
    TYPE_YMDHM
}
