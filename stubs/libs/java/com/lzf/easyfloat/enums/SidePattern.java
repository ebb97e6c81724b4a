// Stand-in for EasyFloat's SidePattern: the edge a float sticks to after it is dragged.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    RIGHT, TOP
}
