#!/usr/bin/env python3
"""Trims the app's R.java that aapt wrote (comments out, nested classes left open) and writes each library
package's R as subclasses of it, so that library code finds its own R fields with the same ids.
Arguments: the generated-sources folder, the app package, then the library packages."""
import os, re, sys

gen, app, libs = sys.argv[1], sys.argv[2], sys.argv[3:]
path = os.path.join(gen, *app.split("."), "R.java")
text = open(path, encoding="utf-8").read()
text = re.sub(r"/\*.*?\*/", "", text, flags=re.S)
text = re.sub(r"\n\s*\n", "\n", text)
text = text.replace("public static final class ", "public static class ")
open(path, "w", encoding="utf-8").write(text)
types = re.findall(r"public static class (\w+) \{", text)
for lib in libs:
    if lib == app:
        continue
    folder = os.path.join(gen, *lib.split("."))
    os.makedirs(folder, exist_ok=True)
    body = "".join(f"    public static class {t} extends {app}.R.{t} {{}}\n" for t in types)
    with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as out:
        out.write(f"package {lib};\n\npublic final class R {{\n{body}}}\n")
