#!/usr/bin/env python3
"""Rewrites the pre-AndroidX support-library names in class files to their AndroidX names.

SmartRefreshLayout 2.1.0 (io.github.scwang90) is compiled against the old support library
(android.support.v4/v7/design), which is not on the class path. Usage: jetify.py DIR...
rewrites, in place, every .class file under the given directories whose constant pool names
one of the classes below. Idempotent."""
import os
import struct
import sys

MAPPING = {
    'android/support/annotation/': 'androidx/annotation/',
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'android/support/v4/app/FragmentActivity': 'androidx/fragment/app/FragmentActivity',
    'android/support/v4/app/FragmentManager': 'androidx/fragment/app/FragmentManager',
    'android/support/v4/app/Fragment': 'androidx/fragment/app/Fragment',
    'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'android/support/v4/view/animation/FastOutSlowInInterpolator': 'androidx/interpolator/view/animation/FastOutSlowInInterpolator',
    'android/support/v4/view/NestedScrolling': 'androidx/core/view/NestedScrolling',
    'android/support/v4/view/ScrollingView': 'androidx/core/view/ScrollingView',
    'android/support/v4/view/ViewCompat': 'androidx/core/view/ViewCompat',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
}
OLD = [k.encode() for k in MAPPING]


def rewrite(data):
    """Returns the class bytes with mapped Utf8 constants, or None when nothing changes."""
    count = struct.unpack('>H', data[8:10])[0]
    out = bytearray(data[:10])
    pos, index, changed = 10, 1, False
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length].decode('utf-8', 'surrogatepass')
            new = text
            for old, replacement in MAPPING.items():
                new = new.replace(old, replacement)
            raw = new.encode('utf-8', 'surrogatepass')
            changed |= new != text
            out += b'\x01' + struct.pack('>H', len(raw)) + raw
            pos += 3 + length
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out += data[pos:pos + size]
            pos += size
            if tag in (5, 6):
                index += 1
        index += 1
    out += data[pos:]
    return bytes(out) if changed else None


for root in sys.argv[1:]:
    for folder, _, files in os.walk(root):
        for name in files:
            if not name.endswith('.class'):
                continue
            path = os.path.join(folder, name)
            with open(path, 'rb') as f:
                data = f.read()
            if not any(old in data for old in OLD):
                continue
            new = rewrite(data)
            if new is not None:
                with open(path, 'wb') as f:
                    f.write(new)
