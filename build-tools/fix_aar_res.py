"""Rewrites an unpacked AAR's res/values*/ files into the form Debian's aapt (API 29) reads:
<id name=".."/> as <item type="id" name=".."/>, each attribute once per declare-styleable and no format on a framework one, and an id that a layout
refers to before defining it as @+id."""
import pathlib
import re
import sys

STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR = re.compile(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', re.S)


def dedupe(match):
    seen = set()

    def once(attr):
        if attr.group(1) in seen:
            return ''
        seen.add(attr.group(1))
        return attr.group(0)
    return match.group(1) + ATTR.sub(once, match.group(2)) + match.group(3)


for path in pathlib.Path(sys.argv[1]).glob('res/values*/*.xml'):
    text = path.read_text(encoding='utf-8')
    fixed = re.sub(r'<id\s+name=', '<item type="id" name=', text)
    fixed = STYLEABLE.sub(dedupe, fixed)
    fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"/>', r'<attr name="\1"/>', fixed)
    if fixed != text:
        path.write_text(fixed, encoding='utf-8')

for path in pathlib.Path(sys.argv[1]).glob('res/layout*/*.xml'):
    text = path.read_text(encoding='utf-8')
    fixed = text.replace('"@id/', '"@+id/')
    if fixed != text:
        path.write_text(fixed, encoding='utf-8')
