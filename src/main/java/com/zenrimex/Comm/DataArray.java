package com.zenrimex.Comm;

public class DataArray {
}

