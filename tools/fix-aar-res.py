#!/usr/bin/env python3
"""Rewrites AAR res dirs in place (idempotently) so that Debian's aapt v1 reads them, as aapt2 would:
macros inlined, <id> tags as items, framework attrs in styleables without format and unique, @id as @+id
outside values, fraction and plain-number dimens as typed items, and nothing newer than --max-api: res dirs
qualified above it go, and framework attrs that the framework table lacks become app attrs (android_X) in
--compat-res, so that the R field names that library code reads stay."""
import argparse, os, re, shutil

ap = argparse.ArgumentParser()
ap.add_argument('--compat-res', required=True)
ap.add_argument('--max-api', type=int, required=True)
ap.add_argument('--fw-attrs', required=True)
ap.add_argument('dirs', nargs='*')
a = ap.parse_args()
fw = set(open(a.fw_attrs).read().split())
compat = set()

def files(d):
    for root, _, names in os.walk(d):
        for n in names:
            if n.endswith('.xml'):
                yield os.path.join(root, n)

# drop dirs qualified above max api
for d in a.dirs:
    for sub in os.listdir(d):
        m = re.search(r'-v(\d+)$', sub)
        if m and int(m.group(1)) > a.max_api:
            shutil.rmtree(os.path.join(d, sub))

macros = {}
macro_re = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
for d in a.dirs:
    for f in files(d):
        if '/values' in f:
            for n, v in macro_re.findall(open(f, encoding='utf-8').read()):
                macros[n] = v.strip()

def resolve(v, depth=0):
    m = re.fullmatch(r'@macro/(\w+)', v)
    return resolve(macros[m.group(1)], depth + 1) if m and depth < 20 and m.group(1) in macros else v

def fix_styleable(m):
    seen, out = set(), []
    for line in re.split(r'(?=<attr\b)|(?=</declare-styleable>)', m.group(0)):
        am = re.match(r'<attr\b[^>]*?\bname="([^"]+)"', line)
        if am:
            name = am.group(1)
            if name in seen:
                # drop the duplicate (up to its end)
                end = re.match(r'<attr\b[^>]*/>|<attr\b.*?</attr>', line, re.S)
                out.append(line[end.end():] if end else '')
                continue
            seen.add(name)
            if name.startswith('android_') and name[8:] not in fw:
                compat.add(name[8:])
            if name.startswith('android:'):
                line = re.sub(r'^(<attr\b[^>]*?)\s+format="[^"]*"', r'\1', line)
                short = name[8:]
                if short not in fw:
                    compat.add(short)
                    line = line.replace('name="%s"' % name, 'name="android_%s"' % short, 1)
        out.append(line)
    return ''.join(out)

def drop_unknown_android_attr(m):
    return '' if m.group(1) not in fw else m.group(0)

for d in a.dirs:
    for f in files(d):
        s = open(f, encoding='utf-8').read()
        o = s
        if macros:
            s = re.sub(r'@macro/(\w+)', lambda m: resolve(m.group(0)), s)
        if '/values' in f:
            s = macro_re.sub('', s)
            s = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<declare-styleable\b.*?</declare-styleable>', fix_styleable, s, flags=re.S)
            s = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[\d.]+%)\s*</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
            s = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[\d.]+)\s*</dimen>', r'<item type="dimen" format="float" name="\1">\2</item>', s)
            s = re.sub(r'\s*<item\s+name="android:(\w+)"[^>]*>[^<]*</item>', drop_unknown_android_attr, s)
        else:
            s = s.replace('"@id/', '"@+id/')
            s = re.sub(r'\s+android:(\w+)="[^"]*"', drop_unknown_android_attr, s)
        if s != o:
            open(f, 'w', encoding='utf-8').write(s)

os.makedirs(os.path.join(a.compat_res, 'values'), exist_ok=True)
with open(os.path.join(a.compat_res, 'values', 'attrs.xml'), 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for n in sorted(compat):
        out.write('    <attr name="android_%s"/>\n' % n)
    out.write('</resources>\n')
