#!/usr/bin/env python3
"""Writes, as the Android Gradle plugin does, one R class for each library: the symbols of its R.txt
with the ids of the app's R.txt (a symbol the app lacks keeps the library's value).
Usage: gen-r.py APP_R.txt OUT_DIR SRC_DIR pkg=lib/R.txt ...  (a package whose R.java is in SRC_DIR is skipped)"""
import os, sys
from collections import OrderedDict

def read(path):
    t = OrderedDict()
    for line in open(path):
        p = line.rstrip('\n').split(' ', 3)
        if len(p) == 4:
            t[(p[1], p[2])] = (p[0], p[3])
    return t

app = read(sys.argv[1])
out, src = sys.argv[2], sys.argv[3]
done = set()
for arg in sys.argv[4:]:
    pkg, path = arg.split('=', 1)
    rel = pkg.replace('.', '/')
    if pkg in done or pkg == 'ch.welvalia' or os.path.exists(os.path.join(src, rel, 'R.java')) \
            or os.path.exists(os.path.join(out, rel, 'R.java')):
        continue
    done.add(pkg)
    lib = read(path)
    types = OrderedDict()
    for (typ, name), (jt, val) in lib.items():
        jt, val = app.get((typ, name), (jt, val))
        types.setdefault(typ, []).append((jt, name, val))
    lines = ['/* Written by tools/gen-r.py from the R.txt of a library. */', 'package %s;' % pkg, '',
             'public final class R {']
    for typ, entries in types.items():
        lines.append('  public static final class %s {' % typ)
        for jt, name, val in entries:
            if jt == 'int[]':
                lines.append('    public static final int[] %s = %s;' % (name, val))
            else:
                lines.append('    public static final int %s = %s;' % (name, val))
        lines.append('  }')
    lines.append('}')
    os.makedirs(os.path.join(out, rel), exist_ok=True)
    open(os.path.join(out, rel, 'R.java'), 'w').write('\n'.join(lines) + '\n')
