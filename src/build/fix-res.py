#!/usr/bin/env python3
"""Copies an AAR's res/ folder to DEST with the changes Debian's aapt 1 needs:
<id> tags become <item type="id">, <macro> is inlined, repeated attrs in a styleable go,
format= goes from android: attrs, percent dimens become fractions, -vNN folders above 29
are dropped, forward @id/ references in layouts become @+id/, android:lStar is removed.
usage: fix-res.py SRC_RES DEST_RES"""
import os, re, sys, shutil

src, dest = sys.argv[1], sys.argv[2]
version = re.compile(r'-v(\d+)(?=-|$)')


macros = {}
for folder in os.listdir(src):
    if folder.startswith('values'):
        for name in os.listdir(os.path.join(src, folder)):
            with open(os.path.join(src, folder, name), encoding='utf-8') as f:
                macros.update(re.findall(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', f.read()))


def inline_macros(text):
    return re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)].strip(), text)


def fix_values(text):
    text = re.sub(r'<macro\s+name="[^"]+"\s*>[^<]*</macro>', '', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([-\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'(<attr\s+format="[^"]*"\s+name="android:[^"]+")', lambda m: re.sub(r'format="[^"]*"\s+', '', m.group(1)), text)

    def dedupe(m):
        seen, out = set(), []
        for part in re.split(r'(<attr\b[^>]*?(?:/>|>.*?</attr>))', m.group(0), flags=re.S):
            am = re.match(r'<attr\b[^>]*name="([^"]+)"', part)
            if am:
                if am.group(1) in seen:
                    continue
                seen.add(am.group(1))
            out.append(part)
        return ''.join(out)
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, text, flags=re.S)
    return text


for folder in sorted(os.listdir(src)):
    m = version.search(folder)
    if m and int(m.group(1)) > 29:
        continue
    os.makedirs(os.path.join(dest, folder), exist_ok=True)
    for name in os.listdir(os.path.join(src, folder)):
        s, d = os.path.join(src, folder, name), os.path.join(dest, folder, name)
        if not name.endswith('.xml'):
            shutil.copyfile(s, d)
            continue
        with open(s, encoding='utf-8') as f:
            text = f.read()
        text = inline_macros(text)
        if folder.startswith('values'):
            text = fix_values(text)
        else:
            text = text.replace('"@id/', '"@+id/')
        text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
        text = re.sub(r'<item name="android:lStar">[^<]*</item>', '', text)
        text = re.sub(r'<attr name="android:lStar"\s*/>', '', text)
        with open(d, 'w', encoding='utf-8') as f:
            f.write(text)
