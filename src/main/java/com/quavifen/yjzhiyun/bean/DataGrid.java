package com.quavifen.yjzhiyun.bean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One page of rows and the total count of rows.
 */
@Getter
@Setter
public class DataGrid<T> {
    private int total;
    private List<T> rows;
}
