#!/usr/bin/env python3
"""Rewrites a library's unpacked res/ (argument: the res folder) into the forms that Debian's aapt (v1) reads:
<id name=".."/> becomes <item type="id" .../>, aapt2 macros are put in place where @macro/.. names them, and
formats given to android: attributes inside declare-styleable are dropped, and a layout's
@id/ references declare the id (@+id/), as aapt2 allows forward references."""
import os, re, sys

res = sys.argv[1]
macros = {}
files = []
for d, _, names in os.walk(res):
    for n in names:
        if n.endswith(".xml"):
            files.append(os.path.join(d, n))
macro_re = re.compile(r'\s*<macro name="([^"]+)">(.*?)</macro>', re.S)
texts = {}
for f in files:
    t = open(f, encoding="utf-8").read()
    for name, value in macro_re.findall(t):
        macros[name] = value.strip()
    texts[f] = t
for f, t in texts.items():
    new = macro_re.sub("", t)
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', new)
    new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', new)
    new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', new)
    if "/layout" in f:
        new = new.replace('"@id/', '"@+id/')
    for _ in range(3):
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], new)
    if new != t:
        open(f, "w", encoding="utf-8").write(new)
